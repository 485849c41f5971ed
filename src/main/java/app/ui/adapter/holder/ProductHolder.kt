/*
 * Binds a product, with the holder's url as the binding's imageUrl, into a ProductBinding row, and
 * passes the product to the callback on click. The class is open so other holders can extend it.
 */
package app.ui.adapter.holder

import android.view.View
import app.databinding.ProductBinding
import app.ui.holder.BaseViewHolder
import com.braberen.xls.model.bean.Product

/**
 * product holder
 * */
open class ProductHolder(
    itemView: View,
    private val url:String,
    val callback:((Product)->Unit)
) : BaseViewHolder<Product>(itemView) {

    override fun bind(item: Product, position: Int) {
        super.bind(item, position)
        getBinding<ProductBinding>()?.let {b->
            b.imageUrl = url
            b.product = item
        }
        itemView.setOnClickListener {
            callback(item)
        }
    }

}
