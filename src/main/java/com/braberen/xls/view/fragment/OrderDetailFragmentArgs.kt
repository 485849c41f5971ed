/*
 * Moves the order number into and out of a Bundle under "orderNo". fromBundle throws
 * IllegalArgumentException when the key is missing or its value is null, because the number is
 * required.
 */
package com.braberen.xls.view.fragment

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The number of the order shown.
 */
data class OrderDetailFragmentArgs(val orderNo: String) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("orderNo", this.orderNo)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OrderDetailFragmentArgs {
            bundle.setClassLoader(OrderDetailFragmentArgs::class.java.classLoader)
            val orderNo = bundle.getString("orderNo")
                ?: throw IllegalArgumentException("Argument \"orderNo\" is marked as non-null but was passed a null value.")
            return OrderDetailFragmentArgs(orderNo)
        }
    }
}
