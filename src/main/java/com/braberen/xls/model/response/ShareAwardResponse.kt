/*
 * Collects ShareAward objects from the map elements of a list-shaped result message, returning a
 * new list on each call.
 */
package com.braberen.xls.model.response

import com.braberen.xls.model.bean.ShareAward

class ShareAwardResponse : YctResponse() {

    fun getShareAward() : ArrayList<ShareAward> {
        val awards = ArrayList<ShareAward>()
        val xData = resultMessage
        if(xData is ArrayList<*>) xData.forEach {
            if(it is Map<*,*>) awards.add(ShareAward.fromMap(it))
        }
        return awards
    }

}
