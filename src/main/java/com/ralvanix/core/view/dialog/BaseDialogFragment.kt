/*
 * Base for dialogs that are centred or anchored to an edge, with content from a subclass layout.
 * onCreate removes the title bar, and onCreateView inflates getLayoutRes and passes the root to
 * initViews. onStart then applies the window gravity, the width and the outside-touch rule from
 * the overridable hooks. By default a dialog is centred, full width and closes when touched
 * outside.
 */
package com.ralvanix.core.view.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.FragmentManager

abstract class BaseDialogFragment : AppCompatDialogFragment(), DialogInterface.OnShowListener {
    /**
     * Dialog出现的位置
     */
    enum class DialogLocation {
        top,
        center,
        bottom
    }

    open fun getDialogLocation(): DialogLocation {
        return DialogLocation.center
    }

    fun showDialog(manager: FragmentManager) {
        // Uses the subclass's simple class name as the fragment tag.
        super.show(manager, this::class.java.simpleName)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set before the dialog is built, which happens after onCreate; once
        // the dialog exists, this call has no effect.
        setStyle(STYLE_NO_TITLE, 0)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?)
            : View? {
        val view = inflater.inflate(getLayoutRes(), container, false)
        initViews(view)
        return view
    }

    abstract fun getLayoutRes(): Int
    abstract fun initViews(view: View)

    override fun onShow(dialogInterface: DialogInterface?) {
    }

    override fun onStart() {
        super.onStart()
        // Runs after super.onStart, once the dialog exists. Each step is null-safe, and the
        // changed attributes are written back at the end so that the window applies them.
        dialog?.setCanceledOnTouchOutside(isCancelableOnTouchOutside())
        val window = dialog?.window
        val params = window?.attributes

        when (getDialogLocation()) {
            DialogLocation.top -> params?.gravity = Gravity.TOP
            DialogLocation.center -> params?.gravity = Gravity.CENTER
            DialogLocation.bottom -> params?.gravity = Gravity.BOTTOM
        }
        if (isFullWidth()) {
            params?.width = ViewGroup.LayoutParams.MATCH_PARENT
        } else {
            params?.width = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        window?.attributes = params
    }

    open fun isFullWidth(): Boolean {
        return true
    }

    open fun isCancelableOnTouchOutside(): Boolean {
        return true
    }
}
