/*
 * Binds a CartProduct row. It sets url and item on the binding, and on each bind it replaces the
 * row's click listener so a tap reports the item now shown.
 */
package app.ui.adapter.holder

import android.view.View
import app.databinding.FrgOrderItemBinding
import app.ui.holder.BaseViewHolder
import com.braberen.xls.model.bean.CartProduct

class CartProductViewHolder(itemView: View, var url: String, private var callback: (CartProduct) -> Unit) : BaseViewHolder<CartProduct>(itemView) {
    override fun bind(item: CartProduct, position: Int) {
        super.bind(item, position)
        with(getBinding<FrgOrderItemBinding>()) {
            this?.url = this@CartProductViewHolder.url
            this?.cartProduct = item
        }

        itemView.setOnClickListener {
            callback(item)
        }

    }
}
