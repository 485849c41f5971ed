/*
 * Maps each map element of a list-shaped result message to an ExpInfo, returning an empty list
 * otherwise.
 */
package com.braberen.xls.model.response

import com.braberen.xls.model.bean.ExpInfo

class ExpResponse : YctResponse() {

    fun getExp() : ArrayList<ExpInfo> = ArrayList<ExpInfo>().also {
        val xData = resultMessage
        if(xData is ArrayList<*>) xData.forEach {sourceData ->
            if(sourceData is Map<*,*>) it.add(ExpInfo.fromMap(sourceData))
        }
    }
}
