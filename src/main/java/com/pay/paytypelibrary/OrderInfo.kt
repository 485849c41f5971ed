package com.pay.paytypelibrary

/**
 * Stand-in for the payment SDK's order: the Sand order that SanOrderResponse carries and the pay
 * result is polled by.
 */
class OrderInfo(var agent_bill_id: String = "")
