/*
 * Reports payment success only when data has retCode "0000" and orderStatus "SUCCESS"; missing
 * data counts as failure.
 */
package com.braberen.xls.model.response

open class HeliOrderPayResultResponse : YctXlsResponse<HeliOrderPayResultResponse.Data>() {

    val isPaySuccess get() = if(
            "0000" == data?.retCode

            && "SUCCESS" == data?.orderStatus) true else false

    class Data(
        val orderId : String = "",
        val retCode : String = "",
        val orderStatus : String = ""
    )

}
