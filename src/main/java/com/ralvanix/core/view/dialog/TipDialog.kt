/*
 * Shows a message with one confirm button, binding whichever stub layout initViews inflates.
 */
package com.ralvanix.core.view.dialog

import android.text.TextUtils
import android.view.View
import android.view.ViewStub
import android.widget.TextView
import com.ralvanix.core.R

/**
 * Single-button dialog. A non-null title selects the titled stub layout. The defaults give the
 * no-argument constructor that restoring the dialog needs.
 */
class TipDialog(
    private val message: String = "",
    private val confirmText: String? = null,
    private val title: String? = null,
    private val confirmAction: (() -> Unit)? = null
) : BaseDialogFragment() {

    override fun getLayoutRes() = R.layout.tip_dialog

    override fun initViews(view: View) {
        if (title != null) initTitleLayout(view)
        else initNoTitleLayout(view)
    }

    fun getConfirmAction() = confirmAction

    fun bindViews(view: View, withTitle: Boolean) {
        val tvMessage = view.findViewById<TextView>(R.id.tvMessage)
        val btnSure = view.findViewById<TextView>(R.id.btnSure)

        if (withTitle) view.findViewById<TextView>(R.id.tvTitle)?.run { if (title != null) text = title }

        // An empty message keeps the text the layout already has.
        tvMessage.run { if (!TextUtils.isEmpty(message)) text = message }

        // A null label keeps the layout's default button text.
        if (confirmText != null) btnSure.text = confirmText

        btnSure.apply {
            // Dismisses before running the optional action; with no action, the button only closes
            // the dialog.
            setOnClickListener {
                dismiss()
                getConfirmAction()?.invoke()
            }
        }
    }

    fun initTitleLayout(view: View) {
        val vsTitle = view.findViewById<ViewStub>(R.id.viewTitle)
        // Inflating replaces the stub with its layout and returns that root, which bindViews
        // searches for the title, the message and the button.
        val titleView = vsTitle.inflate()

        bindViews(titleView, true)
    }

    fun initNoTitleLayout(view: View) {
        val vsNotTitle = view.findViewById<ViewStub>(R.id.viewNotTitle)
        val noTitleView = vsNotTitle.inflate()
        bindViews(noTitleView, false)
    }
}
