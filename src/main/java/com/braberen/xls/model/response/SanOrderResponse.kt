/*
 * Typed response whose data is the payment library's OrderInfo.
 */
package com.braberen.xls.model.response

import com.pay.paytypelibrary.OrderInfo

class SanOrderResponse : YctXlsResponse<OrderInfo>() {

}
