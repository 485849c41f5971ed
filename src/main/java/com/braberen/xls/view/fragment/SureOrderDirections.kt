/*
 * Builds the navigation actions of the order confirm screen. The address action puts its type into
 * a Bundle. The payment action reuses OrderPayDirections.PayOrder under this screen's own action
 * id.
 */
package com.braberen.xls.view.fragment

import android.os.Bundle
import androidx.navigation.NavDirections
import com.braberen.xls.R
import java.math.BigDecimal

/**
 * The confirm screen's actions: choose an address (type 1 comes back here with it), pay the
 * committed order.
 */
class SureOrderDirections private constructor() {
    private data class ActionToAddressList(val type: Int) : NavDirections {
        override fun getActionId(): Int = R.id.actionToAddressList

        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putInt("type", this.type)
            return result
        }
    }

    companion object {
        fun actionToAddressList(type: Int): NavDirections = ActionToAddressList(type)

        /**
         * This is the same PayOrder type that OrderDirections.actionToPay uses; only the action id
         * differs.
         */
        fun actionToPayment(orderId: String?, orderNo: String?, orderAmount: BigDecimal): NavDirections =
            OrderPayDirections.PayOrder(R.id.actionToPayment, orderId, orderNo, orderAmount)
    }
}
