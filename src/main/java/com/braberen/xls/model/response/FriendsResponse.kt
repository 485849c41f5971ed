/*
 * Collects Friends parsed from the map elements of a list-shaped result message; other shapes give
 * an empty list.
 */
package com.braberen.xls.model.response

import com.braberen.xls.model.bean.Friends

class FriendsResponse : YctResponse() {

    fun getFriends() : ArrayList<Friends> = ArrayList<Friends>().also {
        val xData = resultMessage
        if(xData is ArrayList<*> && xData.size>0) xData.forEach {sourceData ->
            if(sourceData is Map<*,*>) it.add(Friends.fromMap(sourceData))
        }
    }
}
