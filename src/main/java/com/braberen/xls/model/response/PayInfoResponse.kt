/*
 * Parses a map-shaped result message into PayInfo, giving null for any other shape.
 */
package com.braberen.xls.model.response

import com.braberen.xls.model.bean.PayInfo

class PayInfoResponse : YctResponse() {


    fun getPayInfo() : PayInfo?= null.run {
        val xData = resultMessage
        if(xData is Map<*,*>) PayInfo.fromMap(xData) else null
    }


}
