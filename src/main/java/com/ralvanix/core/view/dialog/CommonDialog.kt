/*
 * Shows a message with two buttons on top of BaseDialogFragment, filling only the stub layout that
 * initViews picks. Each button dismisses the dialog and then runs its optional action. When a
 * button's text is null, its label falls back to whatever the layout defines.
 */
package com.ralvanix.core.view.dialog

import android.view.View
import android.view.ViewStub
import android.widget.TextView
import com.ralvanix.core.R

/**
 * Two-button dialog. A non-null title selects the titled stub layout, otherwise the stub without a
 * title is used. The defaults give the no-argument constructor that restoring the dialog needs.
 */
class CommonDialog(
    private val title: String? = null,
    private val message: String = "",
    private val leftText: String? = null,
    private val leftAction: (() -> Unit)? = null,
    private val rightText: String? = null,
    private val rightAction: (() -> Unit)? = null
) : BaseDialogFragment() {
    override fun getLayoutRes() = R.layout.common_dialog

    override fun initViews(view: View) {
        if (title != null) initTitleLayout(view)
        else initNoTitleLayout(view)
    }

    fun getLeftAction() = leftAction

    fun getRightAction() = rightAction

    /**
     * view is the root inflated from a stub, so the ids below are looked up only inside that
     * layout; withTitle false skips the title lookup.
     */
    fun bindViews(view: View, withTitle: Boolean) {
        val tvMessage = view.findViewById<TextView>(R.id.tvMessage)
        val btnLeft = view.findViewById<TextView>(R.id.btnLeft)
        val btnRight = view.findViewById<TextView>(R.id.btnRight)

        if (withTitle) view.findViewById<TextView>(R.id.tvTitle)?.run { if (title != null) text = title }

        tvMessage.text = message

        if (leftText != null) {
            btnLeft.text = leftText
        }
        if (rightText != null) {
            btnRight.text = rightText
        }

        // With a null action, the button only closes the dialog.
        btnLeft.setOnClickListener {
            dismiss()
            getLeftAction()?.invoke()
        }
        btnRight.setOnClickListener {
            dismiss()
            getRightAction()?.invoke()
        }
    }

    fun initTitleLayout(view: View) {
        val vsTitle = view.findViewById<ViewStub>(R.id.viewTitle) // must access by ViewStub
        // ViewStub.inflate replaces the stub in its parent and returns the inflated root, so each
        // stub can be inflated only once.
        val titleView = vsTitle.inflate()

        bindViews(titleView, true)
    }

    fun initNoTitleLayout(view: View) {
        val vsNotTitle = view.findViewById<ViewStub>(R.id.viewNotTitle)
        val noTitleView = vsNotTitle.inflate()
        bindViews(noTitleView, false)
    }
}
