package com.braberen.xls.model.response

/**
 * Paying with a card not yet bound: data is the order id that confirmFirstPay confirms with the
 * verify code.
 */
class UnionPrePayWithOutResponse : YctXlsResponse<String>()
