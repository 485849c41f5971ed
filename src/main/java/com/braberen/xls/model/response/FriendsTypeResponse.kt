/*
 * Parses FriendsType entries from a list-shaped result message; for elements A, B, C the returned
 * list is C, B, A.
 */
package com.braberen.xls.model.response

import com.braberen.xls.model.bean.FriendsType

class FriendsTypeResponse : YctResponse() {

    fun getFriendsType() : ArrayList<FriendsType> = ArrayList<FriendsType>().also {
        val xData = resultMessage
        //每项都插入列表头部，结果为倒序
        if(xData is ArrayList<*>) xData.forEach {sourceData ->
            if(sourceData is Map<*,*>) it.add(0,FriendsType.fromMap(sourceData))
        }
    }
}
