/*
 * Builds MsgType entries from the map elements of a list-shaped result message, keeping their
 * order; other shapes yield an empty list.
 */
package com.braberen.xls.model.response

import com.braberen.xls.model.bean.MsgType

class MsgTypeResponse : YctResponse() {

    fun getMsgType() : ArrayList<MsgType> = ArrayList<MsgType>().also {
        val xData = resultMessage
        if(xData is ArrayList<*>) xData.forEach {sourceData ->
            if(sourceData is Map<*,*>) it.add(MsgType.fromMap(sourceData))
        }
    }
}
