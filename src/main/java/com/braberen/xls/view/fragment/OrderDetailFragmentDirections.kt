/*
 * Builds the actions that leave the order detail. Each puts its single argument into a fresh
 * Bundle under the key its destination reads. The logistics action sends the order number as
 * "columnId", and the invoice actions send it as "id" or "data". OpenOrder instead builds its
 * Bundle through OrderDetailFragmentArgs, so the keys match what fromBundle there expects.
 */
package com.braberen.xls.view.fragment

import android.os.Bundle
import androidx.navigation.NavDirections
import com.braberen.xls.R

/**
 * The order detail's actions: its logistics, its invoice (view or request). OpenOrder is the way
 * in, shared by the actions that open an order's detail.
 */
class OrderDetailFragmentDirections private constructor() {
    /**
     * The caller supplies the action id, so one class serves any action that lands on the order
     * detail; e.g. OpenOrder(someAction, "A1") yields a Bundle with orderNo "A1".
     */
    data class OpenOrder(private val actionId: Int, val orderNo: String) : NavDirections {
        override fun getActionId(): Int = actionId

        override fun getArguments(): Bundle = OrderDetailFragmentArgs(orderNo).toBundle()
    }

    private data class ActionToExpList(val columnId: String) : NavDirections {
        override fun getActionId(): Int = R.id.actionToExpList

        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("columnId", this.columnId)
            return result
        }
    }

    private data class ActionToReceiptInfo(val id: String?) : NavDirections {
        override fun getActionId(): Int = R.id.actionToReceiptInfo

        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("id", this.id)
            return result
        }
    }

    private data class ActionToWriteReceipt(val data: String) : NavDirections {
        override fun getActionId(): Int = R.id.actionToWriteReceipt

        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("data", this.data)
            return result
        }
    }

    companion object {
        fun actionToExpList(columnId: String): NavDirections = ActionToExpList(columnId)

        fun actionToReceiptInfo(id: String?): NavDirections = ActionToReceiptInfo(id)

        fun actionToWriteReceipt(data: String): NavDirections = ActionToWriteReceipt(data)
    }
}
