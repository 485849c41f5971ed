/*
 * Carries the order to pay into and out of a Bundle. The keys orderId and orderNo must both be
 * present, though their values may be null. orderAmount must be present and non-null. E.g. a
 * Bundle with orderId set to null but no orderNo key fails on orderNo.
 */
package com.braberen.xls.view.fragment

import android.os.Bundle
import androidx.navigation.NavArgs
import java.math.BigDecimal

/**
 * The order to pay: its id (moId), its number and its amount.
 */
data class OrderPayFragmentArgs(
    val orderId: String?,
    val orderNo: String?,
    val orderAmount: BigDecimal
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("orderId", this.orderId)
        result.putString("orderNo", this.orderNo)
        // BigDecimal travels as a Serializable object, so the exact amount is kept instead of
        // passing through a double.
        result.putSerializable("orderAmount", this.orderAmount)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OrderPayFragmentArgs {
            bundle.setClassLoader(OrderPayFragmentArgs::class.java.classLoader)
            if (!bundle.containsKey("orderId")) {
                throw IllegalArgumentException("Required argument \"orderId\" is missing and does not have an android:defaultValue")
            }
            val orderId = bundle.getString("orderId")
            if (!bundle.containsKey("orderNo")) {
                throw IllegalArgumentException("Required argument \"orderNo\" is missing and does not have an android:defaultValue")
            }
            val orderNo = bundle.getString("orderNo")
            // A missing key and a stored null both reach this throw, because getSerializable
            // returns null for either.
            val orderAmount = bundle.getSerializable("orderAmount") as BigDecimal?
                ?: throw IllegalArgumentException("Argument \"orderAmount\" is marked as non-null but was passed a null value.")
            return OrderPayFragmentArgs(orderId, orderNo, orderAmount)
        }
    }
}
