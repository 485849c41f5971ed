/*
 * Builds the recharge screen's actions: the result page with a success flag, union card pay,
 * adding a union card, and a direct pay action with no arguments. Each action that carries
 * arguments writes a fresh Bundle whose keys match its field names. The card actions take the same
 * values as the card actions of OrderPayDirections, but their order fields default to null, so a
 * plain recharge needs to give only the card and the amount. Card pay adds payMode.
 */
package com.braberen.xls.view.fragment

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.braberen.xls.R
import com.braberen.xls.model.bean.UnionCardInfo

class RechargeFragmentDirections private constructor() {
  private data class ActionToRechargeResult(
    val isSuccess: Boolean
  ) : NavDirections {
    override fun getActionId(): Int = R.id.actionToRechargeResult

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putBoolean("isSuccess", this.isSuccess)
      return result
    }
  }

  /**
   * payMode defaults to 1 and is always put into the Bundle, so the receiver sees 1 when the
   * caller gives none.
   */
  private data class ActionToUnionCardPay(
    val cardInfo: UnionCardInfo,
    val amount: String?,
    val bindToken: String? = null,
    val orderNo: String? = null,
    val payMode: Int = 1
  ) : NavDirections {
    override fun getActionId(): Int = R.id.actionToUnionCardPay

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putSerializable("cardInfo", this.cardInfo)
      result.putString("amount", this.amount)
      result.putString("bindToken", this.bindToken)
      result.putString("orderNo", this.orderNo)
      result.putInt("payMode", this.payMode)
      return result
    }
  }

  /**
   * orderId and orderNo default to null, and putString then stores the null under its key.
   */
  private data class ActionToAddUnionCard(
    val amount: String?,
    val orderId: String? = null,
    val orderNo: String? = null
  ) : NavDirections {
    override fun getActionId(): Int = R.id.actionToAddUnionCard

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("amount", this.amount)
      result.putString("orderId", this.orderId)
      result.putString("orderNo", this.orderNo)
      return result
    }
  }

  companion object {
    fun actionToRechargeResult(isSuccess: Boolean): NavDirections = ActionToRechargeResult(isSuccess)

    fun actionToUnionCardPay(
      cardInfo: UnionCardInfo,
      amount: String?,
      bindToken: String? = null,
      orderNo: String? = null,
      payMode: Int = 1
    ): NavDirections = ActionToUnionCardPay(cardInfo, amount, bindToken, orderNo, payMode)

    fun actionToAddUnionCard(
      amount: String?,
      orderId: String? = null,
      orderNo: String? = null
    ): NavDirections = ActionToAddUnionCard(amount, orderId, orderNo)

    fun actionToPayDirect(): NavDirections = ActionOnlyNavDirections(R.id.actionToPayDirect)
  }
}
