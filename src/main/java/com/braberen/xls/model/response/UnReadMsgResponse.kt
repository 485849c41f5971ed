/*
 * Returns data's notReaded count, or null when data is absent.
 */
package com.braberen.xls.model.response

class UnReadMsgResponse : YctXlsResponse<UnReadMsgResponse.Data>() {

    fun unReadCount() : Int? = data?.notReaded

    class Data(
            val notReaded : Int
    )
}
