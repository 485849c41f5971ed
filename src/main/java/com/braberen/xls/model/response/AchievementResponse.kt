/*
 * Parses a map-shaped result message into an Achievement, yielding null for any other shape.
 */
package com.braberen.xls.model.response

import com.braberen.xls.model.bean.Achievement

class AchievementResponse : YctResponse() {

    val achievement : Achievement? get() = null.run {
        val xData = resultMessage
        if(xData is Map<*,*>) Achievement.fromMap(xData)
        else null
    }
}
