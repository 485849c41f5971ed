/*
 * Maps the three actions of the order list onto types built elsewhere. Paying and refunding both
 * reuse OrderPayDirections.PayOrder with the same order id, number and amount, and differ only in
 * the action id. Opening the detail reuses OrderDetailFragmentDirections.OpenOrder, which needs a
 * non-null order number.
 */
package com.braberen.xls.view.nav

import androidx.navigation.NavDirections
import com.braberen.xls.R
import com.braberen.xls.view.fragment.OrderDetailFragmentDirections
import com.braberen.xls.view.fragment.OrderPayDirections
import java.math.BigDecimal

/**
 * The actions of the "order" destination (my orders, whose tabs list the orders by status).
 */
class OrderDirections private constructor() {
    companion object {
        fun actionToPay(orderId: String?, orderNo: String?, orderAmount: BigDecimal): NavDirections =
            OrderPayDirections.PayOrder(R.id.actionToPay, orderId, orderNo, orderAmount)

        fun actionToRefund(orderId: String?, orderNo: String?, orderAmount: BigDecimal): NavDirections =
            OrderPayDirections.PayOrder(R.id.actionToRefund, orderId, orderNo, orderAmount)

        fun actionToDetail(orderNo: String): NavDirections =
            OrderDetailFragmentDirections.OpenOrder(R.id.actionToDetail, orderNo)
    }
}
