/*
 * Passes the product id to the product page as a primitive long under "productId" and reads it
 * back, failing when it was never put.
 */
package com.braberen.xls.view.fragment

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Safe Args arguments of the product page: the id (pttId) of the product shown.
 */
data class ProductFragmentArgs(val productId: Long) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putLong("productId", this.productId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ProductFragmentArgs {
            bundle.setClassLoader(ProductFragmentArgs::class.java.classLoader)
            val productId: Long
            // getLong returns 0 for a missing key, so containsKey is checked first to tell a
            // missing id from a real 0.
            if (bundle.containsKey("productId")) {
                productId = bundle.getLong("productId")
            } else {
                throw IllegalArgumentException("Required argument \"productId\" is missing and does not have an android:defaultValue")
            }
            return ProductFragmentArgs(productId)
        }
    }
}
