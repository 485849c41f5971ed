/*
 * Opens a product's detail from search. The id goes into the Bundle as a long under "productId",
 * the key that ProductFragmentArgs.fromBundle reads and requires.
 */
package com.braberen.xls.view.fragment

import android.os.Bundle
import androidx.navigation.NavDirections
import com.braberen.xls.R

/**
 * Safe Args directions of the search page (global actions of nav_main).
 */
class SearchFragmentDirections private constructor() {
    private data class ToProductDetail(val productId: Long) : NavDirections {
        override fun getActionId(): Int = R.id.toProductDetail

        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putLong("productId", this.productId)
            return result
        }
    }

    companion object {
        /**
         * Each call builds a new data-class instance, and equal ids give equal directions.
         */
        fun toProductDetail(productId: Long): NavDirections = ToProductDetail(productId)
    }
}
