/*
 * Shows a list of strings in one row layout. Every holder is given the same callback, so a tap in
 * any row reaches the one function passed to the constructor.
 */
package app.ui.adapter

import android.view.View
import app.adapter.BaseQuickAdapter
import app.ui.adapter.holder.CallHolder
import com.braberen.xls.R

/**
 * The service numbers; a tap reports the number.
 */
class CallAdapter(private val callback: (String) -> Unit) : BaseQuickAdapter<String, CallHolder>() {
    override fun getItemLayoutType(position: Int) = R.layout.dlg_call_item

    override fun createBaseViewHolder(view: View, viewType: Int) = CallHolder(view, callback)
}
