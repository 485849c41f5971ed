/*
 * Builds the two result actions of the card-pay screen. They use the same action ids and argument
 * keys as UnionPayAddBankCardFragmentDirections: a success flag alone under isSuccess, or an order
 * number with the flag under paySuccess.
 */
package com.braberen.xls.view.fragment

import android.os.Bundle
import androidx.navigation.NavDirections
import com.braberen.xls.R

class UnionPayWritePayInfoFragmentDirections private constructor() {
  private data class ActionSuccess(
    val isSuccess: Boolean
  ) : NavDirections {
    override fun getActionId(): Int = R.id.actionSuccess

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putBoolean("isSuccess", this.isSuccess)
      return result
    }
  }

  private data class ActionSuccessWithOrder(
    val orderNo: String,
    val paySuccess: Boolean
  ) : NavDirections {
    override fun getActionId(): Int = R.id.actionSuccessWithOrder

    override fun getArguments(): Bundle {
      val result = Bundle()
      // orderNo cannot be null here, so a caller holding a nullable order number must check it
      // before choosing this action.
      result.putString("orderNo", this.orderNo)
      result.putBoolean("paySuccess", this.paySuccess)
      return result
    }
  }

  companion object {
    fun actionSuccess(isSuccess: Boolean): NavDirections = ActionSuccess(isSuccess)

    fun actionSuccessWithOrder(orderNo: String, paySuccess: Boolean): NavDirections =
        ActionSuccessWithOrder(orderNo, paySuccess)
  }
}
