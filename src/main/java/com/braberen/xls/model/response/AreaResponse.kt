/*
 * Builds Province objects from a list-shaped result message, skipping non-map elements.
 */
package com.braberen.xls.model.response

import com.braberen.xls.model.bean.Province

class AreaResponse : YctResponse() {

    /**
     * This is a getter, so each read reparses the message and returns a new list.
     */
    val areaList: ArrayList<Province> get() {

        val areaList = ArrayList<Province>()
        val xData = resultMessage
        if(xData is ArrayList<*>) xData.forEach {
            if(it is Map<*,*>) areaList.add(Province.fromMap(it))
        }

        return areaList
    }

}
