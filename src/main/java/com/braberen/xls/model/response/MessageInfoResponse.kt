/*
 * Parses a map-shaped result message into a single Message, or null for any other shape.
 */
package com.braberen.xls.model.response

import com.braberen.xls.model.bean.Message

class MessageInfoResponse : YctResponse() {

    fun getMessageInfo() : Message? = null.run {
        val data = resultMessage
        if(data is Map<*,*>) Message.fromMap(data) else null
    }

}
