/*
 * Loading dialog that passes message to the layout's SimpleEmptyView. message must be set before
 * the view is created, since initViews reads it only then.
 */
package com.ralvanix.core.view.dialog

import android.view.View
import com.ralvanix.core.R
import com.ralvanix.widget.common.SimpleEmptyView

class LoadingDialogFragment : BaseDialogFragment() {
    var message: String? = null
    override fun getLayoutRes() = R.layout.loading_dlg

    override fun initViews(view: View) {
        view.findViewById<SimpleEmptyView>(R.id.simpleEmptyView).showLoading(message)
    }
}
