/*
 * Returns the result message when it is a String, otherwise an empty string.
 */
package com.braberen.xls.model.response

class MemberInfoResponse : YctResponse() {

    fun getInfo() : String?  = null.run {
        val data = resultMessage
        if(data is String) data else ""
    }
}
