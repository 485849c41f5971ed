/*
 * Holds the arguments of the screen that pays with a card already chosen: the card, the amount, an
 * optional bind token and order number, and a pay mode that defaults to 1. toBundle writes each
 * field under a key, and fromBundle reads the same keys back, so a renamed key must be changed in
 * both.
 */
package com.braberen.xls.view.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.braberen.xls.model.bean.UnionCardInfo
import java.io.Serializable
import java.lang.IllegalArgumentException
import java.lang.UnsupportedOperationException
import kotlin.jvm.JvmStatic

data class UnionPayWritePayInfoFragmentArgs(
  val cardInfo: UnionCardInfo,
  val amount: String?,
  val bindToken: String? = null,
  val orderNo: String? = null,
  val payMode: Int = 1
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putSerializable("cardInfo", this.cardInfo)
    result.putString("amount", this.amount)
    result.putString("bindToken", this.bindToken)
    result.putString("orderNo", this.orderNo)
    result.putInt("payMode", this.payMode)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): UnionPayWritePayInfoFragmentArgs {
      bundle.setClassLoader(UnionPayWritePayInfoFragmentArgs::class.java.classLoader)
      val cardInfo : UnionCardInfo?
      if (bundle.containsKey("cardInfo")) {
        // Before the untyped get and cast, reflection checks that UnionCardInfo is Parcelable or
        // Serializable; if it is neither, an UnsupportedOperationException is thrown.
        if (Parcelable::class.java.isAssignableFrom(UnionCardInfo::class.java) ||
            Serializable::class.java.isAssignableFrom(UnionCardInfo::class.java)) {
          cardInfo = bundle.get("cardInfo") as UnionCardInfo?
        } else {
          throw UnsupportedOperationException(UnionCardInfo::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is rejected, because cardInfo is non-null in the
        // constructor.
        if (cardInfo == null) {
          throw IllegalArgumentException("Argument \"cardInfo\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"cardInfo\" is missing and does not have an android:defaultValue")
      }
      val amount : String?
      if (bundle.containsKey("amount")) {
        // As with cardInfo, the key is required, but here a null value is accepted.
        amount = bundle.getString("amount")
      } else {
        throw IllegalArgumentException("Required argument \"amount\" is missing and does not have an android:defaultValue")
      }
      val bindToken : String? = if (bundle.containsKey("bindToken")) bundle.getString("bindToken") else null
      val orderNo : String? = if (bundle.containsKey("orderNo")) bundle.getString("orderNo") else null
      // Without the key, payMode is 1, which matches the constructor default; a bare getInt would
      // give 0.
      val payMode : Int = if (bundle.containsKey("payMode")) bundle.getInt("payMode") else 1
      return UnionPayWritePayInfoFragmentArgs(cardInfo, amount, bindToken, orderNo, payMode)
    }
  }
}
