/*
 * Hosts a subclass layout in a Material bottom sheet with a fixed peek height, and moves an
 * optional body view so that it follows the sheet as it is dragged. onCreate caches the display
 * metrics, and onCreateDialog inflates the layout and hands it to setupBottomSheet. That method
 * wires the behavior, the state callback and a show listener. The show listener and onSlide share
 * one offset formula, and the callback resizes an optional container or dismisses the fragment
 * when the sheet is hidden.
 */
package com.ralvanix.core.view.dialog

import android.app.Dialog
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.fragment.app.FragmentManager
import app.core.util.StatusBarUtil
import app.logging.util.LogUtil
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.State
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

abstract class BaseBottomSheetDialogFragment : BottomSheetDialogFragment() {
    @LayoutRes
    abstract fun getLayoutId(): Int

    @IdRes
    open fun getContainerId(): Int {
        return 0
    }

    @IdRes
    open fun getBodyId(): Int {
        return 0
    }

    private var behavior: BottomSheetBehavior<View>? = null
    private var bottomSheetLayout: FrameLayout? = null
    private var sheetDialog: Dialog? = null
    /**
     * Peek height in dp, converted to pixels with the screen density; for example, 400 dp at
     * density 2.0 gives 800 px.
     */
    private var peekHeightDp = 400
    /**
     * Assigned only when getContainerId returns a positive id, so readers check isInitialized
     * first.
     */
    private lateinit var viewContainer: View
    private var bodyView: View? = null
    private val stateCallback = SheetCallback()
    private lateinit var metrics: DisplayMetrics

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Cached here because onCreateDialog, which runs after onCreate, needs the density in
        // setupBottomSheet.
        metrics = resources.displayMetrics
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val contentView = View.inflate(requireContext(), getLayoutId(), null)
        if(getContainerId() > 0) {
            viewContainer = contentView.findViewById(getContainerId())
        }
        if (getBodyId() > 0) {
            bodyView = contentView.findViewById(getBodyId())
        }
        // The sheet is set up once the content view sits in the dialog, whose parent carries the
        // behavior, and with the dialog at hand for the show listener.
        sheetDialog = dialog
        dialog.setContentView(contentView)
        setupBottomSheet(contentView)
        return dialog
    }

    open fun setupBottomSheet(view: View) {
        // After setContentView, the inflated view's parent is the sheet container that carries the
        // BottomSheetBehavior. Without a parent View, behavior stays null and the block below is
        // skipped.
        behavior = (view.parent as? View)?.let {
            BottomSheetBehavior.from(it)
        }
        behavior?.apply {
            setBottomSheetCallback(stateCallback)
            peekHeight = (peekHeightDp * metrics.density).toInt()
            view.requestLayout()
        }

        sheetDialog?.setOnShowListener {
            bottomSheetLayout =
                (sheetDialog as? BottomSheetDialog)?.findViewById<FrameLayout>(R.id.design_bottom_sheet)
            // 初始peek高度
            bottomSheetLayout?.let { BottomSheetBehavior.from(it).state = BottomSheetBehavior.STATE_COLLAPSED }
            bodyView?.run {
                // Measures the distance from the top of the peeked sheet to just under the status
                // bar. For example, with 1920 px of height, density 3 and a 72 px status bar, 1920
                // - 1200 - 72 = 648, so the body is moved up 648 px.
                val travelY = metrics.heightPixels - metrics.density * peekHeightDp - StatusBarUtil.getStatusBarHeight(requireContext())
                animate().translationY(-travelY).setDuration(0).start()
            }
        }
    }

    fun getPeekHeightDp() = peekHeightDp

    private inner class SheetCallback :
        BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, @State newState: Int) {
            when (newState) {
                // Both resting states give the container, when there is one, full height.
                BottomSheetBehavior.STATE_EXPANDED, BottomSheetBehavior.STATE_COLLAPSED -> if (::viewContainer.isInitialized) {
                    val layoutParams = viewContainer.layoutParams
                    layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                    viewContainer.layoutParams = layoutParams
                }
                BottomSheetBehavior.STATE_HIDDEN -> {
                    dismiss()
                }
            }
            LogUtil.d("stateChanged=$newState")
        }

        override fun onSlide(bottomSheet: View, slide: Float) {
            bodyView?.let { body ->
                if (slide > 0) {
                    val travelY = metrics.heightPixels.toFloat() - (peekHeightDp * metrics.density) - StatusBarUtil.getStatusBarHeight(requireContext())
                    body.animate().translationY(-travelY + travelY * slide)
                        .setDuration(0).start()
                }
            }
        }
    }

    /**
     * Tags the transaction with the subclass's fully qualified class name.
     */
    fun showDialog(manager: FragmentManager) = super.show(manager, this::class.java.name)

    override fun onStart() {
        super.onStart()
        behavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }
}
