/*
 * Lists OrderInfo rows with one layout for every position. Because callback is a var, each
 * OrderViewHolder gets the callback value held when that holder is created.
 */
package app.ui.adapter

import android.view.View
import app.adapter.BaseQuickAdapter
import app.ui.adapter.holder.OrderViewHolder
import com.braberen.xls.R
import com.braberen.xls.model.bean.OrderInfo

class OrderListAdapter(val url: String, var callback: (Int, OrderInfo) -> Unit) : BaseQuickAdapter<OrderInfo, OrderViewHolder>() {
    override fun getItemLayoutType(position: Int): Int {
        return R.layout.frg_order_list_item
    }

    override fun createBaseViewHolder(parent: View, viewType: Int) = OrderViewHolder(parent, url, callback)
}
