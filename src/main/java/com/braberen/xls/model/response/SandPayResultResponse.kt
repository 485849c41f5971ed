/*
 * Exposes data's orderStatus as payResult, or null without data; the companion constants are
 * status code strings.
 */
package com.braberen.xls.model.response

class SandPayResultResponse : YctXlsResponse<SandPayResultResponse.Data>() {

companion object {
    const val SUCCESS = "0"
    const val HANDLING = "1"
    const val FAILURE = "2"
    const val TK = "4"
    const val TK_HANDLING = "5"
}


    val payResult :String ? get() = data?.orderStatus

    class Data(
        var remark: String = "",
        var orderStatus: String = ""
    )
}
