/*
 * Holds a city and its districts, filled by fromMap from a loosely typed map.
 */
package com.braberen.xls.model.bean

/**
 *
 * 类名：City
 *
 */
class City(var cityCode: String = "",
           var jalDistricts: ArrayList<District>? = null,
           var cityName: String = "",
           var cityId: Int = 0) {


    companion object {

        fun fromMap(map: Map<*, *>): City {
            return City().apply {
                cityCode = map["cityCode"]?.toString() ?: ""
                val list = map["jalDistricts"] as? ArrayList<*>
                // Non-map items are dropped; a missing or non-list value leaves jalDistricts null,
                // not empty.
                jalDistricts = list?.filterIsInstance<Map<*, *>>()?.mapTo(arrayListOf(), { District.fromMap(it) })
                cityName = map["cityName"]?.toString() ?: ""
                // Non-Double values give 0.
                cityId = (map["cityId"] as? Double)?.toInt() ?: 0
            }
        }

    }

}
