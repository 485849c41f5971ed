package app.ui.adapter.holder

import android.view.View
import app.databinding.CartItemBinding
import app.ui.holder.BaseViewHolder
import app.logging.util.LogUtil
import com.braberen.xls.model.bean.CartProduct
import com.braberen.xls.vm.CartViewModel

class CartViewHolder(private val viewModel: CartViewModel, val url: String, itemView: View, val callback: (CartProduct) -> Unit) : BaseViewHolder<CartProduct>(itemView) {
    private var itemBinding: CartItemBinding? = null
    override fun bind(item: CartProduct, position: Int) {
        super.bind(item, position)
        // Amount by which one tap on add/delete changes the quantity
        val step = item.product?.productBaseUUids ?: 1
        LogUtil.d(url + item.product?.defaultImage)

        itemView.setOnClickListener { callback(item) }

        // Long press opens the swipe menu of the previously bound row binding
        itemView.setOnLongClickListener{
            itemBinding?.swipeLayout?.smoothOpenRightMenu()
            true
        }
        getBinding<CartItemBinding>().apply {
            sizeView.text = "${item.qty}"
            imagePrefix = url
            cartProduct = item
            addView.setOnClickListener { updateQuantity(item, item.qty + step) }
            delView.setOnClickListener { updateQuantity(item, item.qty - step) }
            sizeView.setOnClickListener {
                // The free-entry dialog is offered only when one tap moves the quantity by exactly
                // 1.
                if (step == 1) {
                    viewModel.showQtyDialog(item) {
                        item.qty = it
                        itemBinding?.sizeView?.text = "${item.qty}"
                    }
                }
            }
            removeView.setOnClickListener { updateQuantity(item, 0) }
            // If one more step would pass limitCount, add is disabled, while delete and edit stay
            // enabled to lower the quantity; qty 4, step 2, limit 5 gives 6 > 5.
            if (item.qty + step > (item.product?.limitCount() ?: 1)) {
                addView.isEnabled = false
            } else {
                addView.isEnabled = true
            }
        }

        // Kept so that listeners and remote callbacks can update this row later.
        this.itemBinding = getBinding()
    }

    private fun updateQuantity(item: CartProduct, qty: Int) {
        // Only an exact 0 removes the item; every other value goes through the remote update.
        if (qty == 0) {
            viewModel.deleteProduct(item)
        } else {
            viewModel.updateCount(item, qty) {
                // The local qty and text change only when the callback passed to updateCount runs.
                item.qty = qty
                itemBinding?.sizeView?.text = "${item.qty}"
                // Uses the same step and limit rule as bind, so the buttons match after the
                // update.
                val step = item.product?.productBaseUUids ?: 1
                if (item.qty + step > (item.product?.limitCount() ?: 1)) {
                    itemBinding?.addView?.isEnabled = false
                } else {
                    itemBinding?.addView?.isEnabled = true
                }
            }
        }
    }
}
