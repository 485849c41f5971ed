/*
 * Lists Products in a single row layout; each HomeItem3ViewHolder is built with the shared url and
 * the nullable item click callback.
 */
package app.ui.adapter

import android.view.View
import app.adapter.BaseQuickAdapter
import app.ui.adapter.holder.HomeItem3ViewHolder
import com.braberen.xls.R
import com.braberen.xls.model.bean.Product

class HomeItem3Adapter(val url: String, val onItemClick: ((Product) -> Unit)?) : BaseQuickAdapter<Product, HomeItem3ViewHolder>() {
    override fun getItemLayoutType(position: Int) = R.layout.frg_home_item3

    override fun createBaseViewHolder(parent: View, viewType: Int) = HomeItem3ViewHolder(parent, url, onItemClick)
}
