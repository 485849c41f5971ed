/*
 * Pairs a display value with a key; fromMap reads both as strings and leaves either null when the
 * map lacks it.
 */
package com.braberen.xls.model.bean

class MsgType(var display_val: String? = null, var key: String? = null) {

    companion object {

        fun fromMap(map: Map<*, *>): MsgType {
            val type = MsgType()
            type.display_val = map["display_val"]?.toString()
            type.key = map["key"]?.toString()
            return type
        }

        const val MSG_KEY = "_msg_type"
    }
}
