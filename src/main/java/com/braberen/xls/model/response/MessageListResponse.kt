/*
 * Parses Message objects from a list result; getMessage takes the first of them, or null when
 * there are none.
 */
package com.braberen.xls.model.response

import com.braberen.xls.model.bean.Message

class MessageListResponse : YctResponse() {

    fun getMessageList() : ArrayList<Message>  = ArrayList<Message>().also {
        val data = resultMessage
        if(data is ArrayList<*>) data.forEach {sourceData ->
            if(sourceData is Map<*,*>) it.add(Message.fromMap(sourceData))
        }
    }

    fun getMessage() : Message?= null.run {
        // Each call rebuilds the whole list.
        val messages = getMessageList()
        if(messages.size>0) messages[0] else null
    }
}
