/*
 * Lists CartProduct rows in frg_order_item and passes the shared url and click callback to every
 * holder.
 */
package app.ui.adapter

import android.view.View
import app.ui.adapter.holder.CartProductViewHolder
import app.adapter.BaseQuickAdapter
import com.braberen.xls.R
import com.braberen.xls.model.bean.CartProduct

class CartProductAdapter(
    private var url: String,
    private var callback: (CartProduct) -> Unit
) : BaseQuickAdapter<CartProduct, CartProductViewHolder>() {

    override fun createBaseViewHolder(parent: View, viewType: Int): CartProductViewHolder {
        return CartProductViewHolder(parent, url, callback)
    }

    override fun getItemLayoutType(position: Int): Int {
        return R.layout.frg_order_item
    }
}
