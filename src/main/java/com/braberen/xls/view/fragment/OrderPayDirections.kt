/*
 * Builds the navigation actions around paying an order. PayOrder opens the payment screen under an
 * action id the caller chooses. It builds its Bundle through OrderPayFragmentArgs, so the keys
 * match what that class reads. The other actions put their values straight into a fresh Bundle:
 * the pay result gets the order number and a success flag; card pay gets a Serializable
 * UnionCardInfo with amount, bind token and order number; add card gets the amount and both order
 * ids. Recharge and card manage carry nothing.
 */
package com.braberen.xls.view.fragment

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.braberen.xls.R
import com.braberen.xls.model.bean.UnionCardInfo
import java.math.BigDecimal

/**
 * The payment screen's actions: the result, recharge when the balance is short, and the card pages.
 * PayOrder is the way in, shared by the actions that open the payment screen.
 */
class OrderPayDirections private constructor() {
    /**
     * Its internal visibility lets other classes of the module construct it with their own action
     * id.
     */
    internal data class PayOrder(
        private val actionId: Int,
        val orderId: String?,
        val orderNo: String?,
        val orderAmount: BigDecimal
    ) : NavDirections {
        override fun getActionId(): Int = actionId

        override fun getArguments(): Bundle =
            OrderPayFragmentArgs(orderId, orderNo, orderAmount).toBundle()
    }

    private data class ToPayResult(val orderNo: String, val paySuccess: Boolean) : NavDirections {
        override fun getActionId(): Int = R.id.toPayResult

        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("orderNo", this.orderNo)
            result.putBoolean("paySuccess", this.paySuccess)
            return result
        }
    }

    private data class ToCardPay(
        val cardInfo: UnionCardInfo,
        val amount: String?,
        val bindToken: String?,
        val orderNo: String?
    ) : NavDirections {
        override fun getActionId(): Int = R.id.toCardPay

        override fun getArguments(): Bundle {
            val result = Bundle()
            // UnionCardInfo goes in as a Serializable, so the receiver reads it with
            // getSerializable under "cardInfo".
            result.putSerializable("cardInfo", this.cardInfo)
            result.putString("amount", this.amount)
            result.putString("bindToken", this.bindToken)
            result.putString("orderNo", this.orderNo)
            return result
        }
    }

    private data class ToAddCard(val amount: String?, val orderId: String?, val orderNo: String?) : NavDirections {
        override fun getActionId(): Int = R.id.toAddCard

        override fun getArguments(): Bundle {
            val result = Bundle()
            // Nullable strings are put as they are: a null amount is stored as a null value under
            // its key, not left out.
            result.putString("amount", this.amount)
            result.putString("orderId", this.orderId)
            result.putString("orderNo", this.orderNo)
            return result
        }
    }

    companion object {
        fun toPayResult(orderNo: String, paySuccess: Boolean): NavDirections = ToPayResult(orderNo, paySuccess)

        fun toRecharge(): NavDirections = ActionOnlyNavDirections(R.id.toRecharge)

        fun toCardPay(cardInfo: UnionCardInfo, amount: String?, bindToken: String?, orderNo: String?): NavDirections =
            ToCardPay(cardInfo, amount, bindToken, orderNo)

        fun toAddCard(amount: String?, orderId: String?, orderNo: String?): NavDirections =
            ToAddCard(amount, orderId, orderNo)

        fun toCardManage(): NavDirections = ActionOnlyNavDirections(R.id.toCardManage)
    }
}
