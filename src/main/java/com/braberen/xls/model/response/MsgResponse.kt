/*
 * Turns each map element of a list-shaped result message into a Msg, keeping their order.
 */
package com.braberen.xls.model.response

import com.braberen.xls.model.bean.Msg

class MsgResponse : YctResponse() {

    fun getMsgs() : ArrayList<Msg> = ArrayList<Msg>().also {
        val xData = resultMessage
        if(xData is ArrayList<*>) xData.forEach {sourceData ->
           if(sourceData is Map<*,*>) it.add(Msg.fromMap(sourceData))
        }
    }
}
