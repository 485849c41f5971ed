package com.braberen.xls.model.response

/**
 * Paying with a bound card: data is the order id that getBindPayResult confirms with the verify
 * code.
 */
class UnionPrePayResponse : YctXlsResponse<String>()
