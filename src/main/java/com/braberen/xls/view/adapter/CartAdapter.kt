package com.braberen.xls.view.adapter

import android.view.View
import app.adapter.BaseQuickAdapter
import app.ui.adapter.holder.CartViewHolder
import com.braberen.xls.R
import com.braberen.xls.model.bean.CartProduct
import com.braberen.xls.vm.CartViewModel

/**
 * The cart's lines; every row shares one layout, the view model, the image address prefix and the
 * click callback.
 */
class CartAdapter(
    private val viewModel: CartViewModel,
    private val url: String,
    private val onItemClick: (CartProduct) -> Unit
) : BaseQuickAdapter<CartProduct, CartViewHolder>() {

    override fun getItemLayoutType(position: Int): Int {
        return R.layout.frg_cart_item
    }

    override fun createBaseViewHolder(view: View, viewType: Int) = CartViewHolder(viewModel, url, view, onItemClick)
}
