/*
 * Builds the cart's only direction, to a product's page, packing the product's id into the
 * action's Bundle.
 */
package com.braberen.xls.view.fragment

import android.os.Bundle
import androidx.navigation.NavDirections
import com.braberen.xls.R

/**
 * The Cart tab's actions (nav_main.xml, global as the tab lives in main).
 */
class CartFragmentDirections private constructor() {
    private data class ActionCartToProduct(val productId: Long) : NavDirections {
        override fun getActionId(): Int = R.id.actionCartToProduct

        override fun getArguments(): Bundle {
            val result = Bundle()
            // The key and type, a long under "productId", match
            // HomeFragmentDirections.toProductDetail.
            result.putLong("productId", this.productId)
            return result
        }
    }

    companion object {
        fun actionCartToProduct(productId: Long): NavDirections = ActionCartToProduct(productId)
    }
}
