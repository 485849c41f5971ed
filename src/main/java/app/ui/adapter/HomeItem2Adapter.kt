/*
 * Shows Products with one row layout; every HomeItem2ViewHolder it creates receives the adapter's
 * url and the optional item click callback, which may be null.
 */
package app.ui.adapter

import android.view.View
import app.adapter.BaseQuickAdapter
import app.ui.adapter.holder.HomeItem2ViewHolder
import com.braberen.xls.R
import com.braberen.xls.model.bean.Product

class HomeItem2Adapter(val url: String, val onItemClick: ((Product) -> Unit)?) : BaseQuickAdapter<Product, HomeItem2ViewHolder>() {
    override fun getItemLayoutType(position: Int) = R.layout.frg_home_item2

    override fun createBaseViewHolder(parent: View, viewType: Int) = HomeItem2ViewHolder(parent, url, onItemClick)
}
