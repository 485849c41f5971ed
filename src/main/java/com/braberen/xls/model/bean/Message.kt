/*
 * Holds one message, filled by fromMap from a map that may use upper-case or camel-case keys;
 * isMessageRead and showCreateTime derive display values from the stored fields.
 */
package com.braberen.xls.model.bean

import java.text.SimpleDateFormat
import java.util.Calendar

/**
 *
 * 类名：Message
 *
 */
class Message(
    var AANO: String? = null,
    var SUBJECT: String? = null,
    var CHECKER_NAME: String? = null,
    var CREATE_TIME: Long? = null,
    var CONTENT: String? = null,
    var UNI_NO: String? = null
) {

    companion object {

        fun fromMap(map: Map<*, *>): Message {

            return Message().apply {
                // Each upper-case key is tried first and the camel-case key only when it gives
                // null.
                AANO = map["AANO"]?.toString() ?: map["aaNo"]?.toString()
                UNI_NO = map["UNI_NO"]?.toString()
                SUBJECT = map["SUBJECT"]?.toString() ?: map["subject"]?.toString()
                CHECKER_NAME = map["CHECKER_NAME"]?.toString() ?: map["checkerName"]?.toString()
                // A CREATE_TIME that is not a Double also falls through to createTime; e.g. 1.0E3
                // becomes 1000 milliseconds.
                CREATE_TIME = (map["CREATE_TIME"] as? Double ?: map["createTime"] as? Double)?.toLong()
                CONTENT = map["CONTENT"]?.toString() ?: map["content"]?.toString()
            }

        }

    }


    /**
     * A non-empty UNI_NO marks the message read; null or empty means unread.
     */
    val isMessageRead: Boolean
        get() = !UNI_NO.isNullOrEmpty()

    // Without a create time the current time is shown
    val showCreateTime: String
        get() {
            val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm")

            return Calendar.getInstance()
                .run {
                    try {
                        CREATE_TIME?.let { timeInMillis = it }
                        dateFormat.format(this.time)
                    } catch (e: Exception) {
                        ""
                    }
                }
        }


}
