package app.ui.adapter

import android.view.View
import app.adapter.BaseQuickAdapter
import app.ui.adapter.holder.ProductHolder
import com.braberen.xls.R
import com.braberen.xls.model.bean.Product

/**
 * A list of products (the search results); a tap reports the product.
 */
class ProductListAdapter(private val url: String, private val callback: (Product) -> Unit) : BaseQuickAdapter<Product, ProductHolder>() {
    override fun getItemLayoutType(position: Int) = R.layout.frg_product_list_item

    override fun createBaseViewHolder(view: View, viewType: Int) = ProductHolder(view, url, callback)
}
