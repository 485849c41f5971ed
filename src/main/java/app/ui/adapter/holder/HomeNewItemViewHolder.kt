/*
 * Binds a product and the shared image prefix into the grid cell's data binding, then makes a tap
 * on the whole cell pass that product to the click listener.
 */
package app.ui.adapter.holder

import android.view.View
import app.databinding.ProductItemBinding
import com.braberen.xls.model.bean.Product

/**
 * A product of the home page's grid; a tap reports it.
 */
class HomeNewItemViewHolder(itemView: View, private val url: String, callback: (Product) -> Unit) :
    ProductViewHolder(itemView, url, callback) {

    override fun bind(item: Product, position: Int) {
        super.bind(item, position)
        getBinding<ProductItemBinding>().let { b ->
            b.imagePrefix = url
            b.product = item
        }
        // Set on each bind, so a recycled cell reports the product it now shows.
        itemView.setOnClickListener {
            clickListener(item)
        }
    }
}
