/*
 * Holds one row of friend data, filled by fromMap from a loosely typed map; createTimeStr turns
 * the stored millisecond time into text.
 */
package com.braberen.xls.model.bean

import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 *
 * 类名：Friends
 *
 */
class Friends(
    var MEMBER_LEVEL: String? = null,
    var CREATE_TIME: Long? = null,
    var LOGIN_PHONE: String? = null,
    var PET_NAME: String? = null,
    var GROUP_PV: BigDecimal? = null,
    var REC_QTY: Int? = null,
    var ROWNUM_: Int? = null
) {

    val createTimeStr: String
        get() = CREATE_TIME?.run {
            // Formats in the default time zone with pattern yyyy-MM-dd HH:mm; a null CREATE_TIME
            // or a formatting error yields an empty string.
            try {
                val calendar = Calendar.getInstance()
                calendar.timeInMillis = this
                SimpleDateFormat("yyyy-MM-dd HH:mm").format(calendar.time)
            } catch (e: Exception) {
                ""
            }
        } ?: ""


    companion object {
        fun fromMap(map: Map<*, *>): Friends {
            return Friends().apply {
                MEMBER_LEVEL = map["MEMBER_LEVEL"]?.toString()
                CREATE_TIME = (map["CREATE_TIME"] as? Double)?.toLong()
                LOGIN_PHONE = map["LOGIN_PHONE"]?.toString()
                PET_NAME = map["PET_NAME"]?.toString()
                // The value's text goes to BigDecimal, so 12.5 gives 12.5; non-numeric text makes
                // the constructor throw and fromMap fails.
                GROUP_PV = map["GROUP_PV"]?.toString()?.run { BigDecimal(this) }
                REC_QTY = (map["REC_QTY"] as? Double)?.toInt()
                ROWNUM_ = (map["ROWNUM_"] as? Double)?.toInt()
            }
        }
    }

}
