package com.braberen.xls.model.event

/**
 * The payment app's result: "0000" paid, "0013" cancelled, "0001" failed.
 */
class PayResultEvent(val code: String) {

    val isPaySuccess: Boolean
        get() = code == SUCCESS

    companion object {
        const val SUCCESS = "0000"
    }
}
