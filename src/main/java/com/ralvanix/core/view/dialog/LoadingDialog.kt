/*
 * Small loading dialog that shows an optional icon and an optional message, sized to its content
 * rather than full width.
 */
package com.ralvanix.core.view.dialog

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ralvanix.core.R

class LoadingDialog(
    private val iconRes: Int? = 0,
    private val message: String? = ""
) : BaseDialogFragment() {
    override fun getLayoutRes() = R.layout.loading_dialog

    override fun initViews(view: View) {
        // A null or non-positive resource id keeps the image from the layout.
        iconRes?.let { res ->
            if (res > 0) view.findViewById<ImageView>(R.id.ivLoading)?.apply { setImageResource(res) }
        }
        view.findViewById<TextView>(R.id.tvLoading)?.apply {
            // Hidden by default, so a null or empty message leaves it hidden.
            visibility = View.GONE
            message?.apply {
                text = message
                if (message.isNotEmpty()) visibility = View.VISIBLE
            }
        }
    }

    override fun isFullWidth() = false
}
