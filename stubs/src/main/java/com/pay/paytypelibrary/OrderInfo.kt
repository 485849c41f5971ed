/*
 * Stand-in for the payment SDK com.pay.paytypelibrary (a billing service that can't be had here),
 * with only the members the app uses.
 */
package com.pay.paytypelibrary

/**
 * The order handed to the SDK: the server's Sand order (SanOrderResponse) with the fields the app
 * fills in before paying.
 */
class OrderInfo(
    var agent_bill_id: String = "",
    var notifyUrl: String? = null,
    var return_url: String? = null,
    var scheme: String? = null,
    var user_ip: String? = null,
    var downloadUrl: String? = null,
    var path_url: String? = null,
    var inputMiniProgramType: String? = null
)
