package com.braberen.xls.model.response

class HeliOrderResponse : YctXlsResponse<HeliOrderResponse.Data>() {

    /**
     * The pair is (qrcode, orderId), and both are null when data is missing.
     */
    fun getResult() : Pair<String?,String?> {
        return Pair(data?.qrcode,data?.orderId)
    }

    class Data(
            val qrcode : String = "",
            val resultMessage : String = "",
            val orderId : String = ""

    )
}
