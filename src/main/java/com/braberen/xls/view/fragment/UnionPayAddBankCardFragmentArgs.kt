/*
 * Carries the payment amount and, for an order payment, the order's id and number through a
 * Bundle. UnionPayAddBankCardFragment treats a null orderNo as a recharge.
 */
package com.braberen.xls.view.fragment

import android.os.Bundle
import androidx.navigation.NavArgs
import java.lang.IllegalArgumentException
import kotlin.jvm.JvmStatic

data class UnionPayAddBankCardFragmentArgs(
  val amount: String?,
  val orderId: String? = null,
  val orderNo: String? = null
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("amount", this.amount)
    result.putString("orderId", this.orderId)
    result.putString("orderNo", this.orderNo)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): UnionPayAddBankCardFragmentArgs {
      bundle.setClassLoader(UnionPayAddBankCardFragmentArgs::class.java.classLoader)
      val amount : String?
      if (bundle.containsKey("amount")) {
        amount = bundle.getString("amount")
      } else {
        throw IllegalArgumentException("Required argument \"amount\" is missing and does not have an android:defaultValue")
      }
      // An absent optional key falls back to null, which is the constructor's default.
      val orderId : String? = if (bundle.containsKey("orderId")) bundle.getString("orderId") else null
      val orderNo : String? = if (bundle.containsKey("orderNo")) bundle.getString("orderNo") else null
      return UnionPayAddBankCardFragmentArgs(amount, orderId, orderNo)
    }
  }
}
