/*
 * Lists Products with one row layout for every position; each holder it creates gets the same url
 * and the click callback, which may be null.
 */
package app.ui.adapter

import android.view.View
import app.adapter.BaseQuickAdapter
import app.ui.adapter.holder.HomeItem1ViewHolder
import com.braberen.xls.R
import com.braberen.xls.model.bean.Product

class HomeItem1Adapter(val url: String, val onItemClick: ((Product) -> Unit)?) : BaseQuickAdapter<Product, HomeItem1ViewHolder>() {
    override fun getItemLayoutType(position: Int) = R.layout.frg_home_item1

    override fun createBaseViewHolder(parent: View, viewType: Int) = HomeItem1ViewHolder(parent, url, onItemClick)
}
