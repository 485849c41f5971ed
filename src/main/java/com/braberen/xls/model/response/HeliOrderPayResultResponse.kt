package com.braberen.xls.model.response

class HeliOrderPayResultResponse : YctXlsResponse<HeliOrderPayResultResponse.Data>() {

    /**
     * Both codes must match. Missing data gives false.
     */
    fun isPaySuccess() = if(
            "0000" == data?.retCode

            && "SUCCESS" == data?.orderStatus) true else false

    class Data(
        val orderId : String = "",
        val retCode : String = "",
        val orderStatus : String = ""
    )

}
