/*
 * Exposes the data's qrcode and orderId as a pair; both are null when data is absent.
 */
package com.braberen.xls.model.response

class HeliOrderResponse : YctXlsResponse<HeliOrderResponse.Data>() {

    val result : Pair<String?,String?> get() {
        return Pair(data?.qrcode,data?.orderId)
    }

    class Data(
            val qrcode : String = "",
            val resultMessage : String = "",
            val orderId : String = ""

    )
}
