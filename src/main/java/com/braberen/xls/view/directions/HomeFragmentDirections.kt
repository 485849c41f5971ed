/*
 * Builds the NavDirections for the home page's actions. Actions without arguments use
 * ActionOnlyNavDirections with just the action id. The two that carry an id use a private data
 * class that puts the id into the Bundle under its key.
 */
package com.braberen.xls.view.directions

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.braberen.xls.R

/**
 * Safe Args directions of the home page (global actions of nav_main).
 */
class HomeFragmentDirections private constructor() {
    /**
     * Being a data class, two directions to the same productId compare equal.
     */
    private data class ToProductDetail(val productId: Long) : NavDirections {
        override fun getActionId(): Int = R.id.toProductDetail

        override fun getArguments(): Bundle {
            val result = Bundle()
            // The key and type, a long under "productId", are the same as in
            // CartFragmentDirections.actionCartToProduct.
            result.putLong("productId", this.productId)
            return result
        }
    }

    private data class ToMessageDetail(val messageId: String) : NavDirections {
        override fun getActionId(): Int = R.id.toMessageDetail

        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("messageId", this.messageId)
            return result
        }
    }

    companion object {
        fun toProductDetail(productId: Long): NavDirections = ToProductDetail(productId)

        fun toSearch(): NavDirections = ActionOnlyNavDirections(R.id.toSearch)

        fun toPersonal(): NavDirections = ActionOnlyNavDirections(R.id.toPersonal)

        fun toMessageDetail(messageId: String): NavDirections = ToMessageDetail(messageId)
    }
}
