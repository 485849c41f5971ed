/*
 * Holds one district of a city, filled by fromMap from a loosely typed map; City.fromMap calls it
 * for each district entry.
 */
package com.braberen.xls.model.bean

/**
 *
 * 类名：District
 *
 */
class District(var districtCode: String = "",
               var postalcode: String? = null,
               var districtName: String = "",
               var districtId: Int = 0) {


    companion object {

        fun fromMap(map: Map<*, *>): District {
            return District().apply {
                districtCode = map["districtCode"]?.toString() ?: ""
                postalcode = map["postalcode"]?.toString() ?: ""
                districtName = map["districtName"]?.toString() ?: ""
                // Only a Double id is read, truncated by toInt, so 7.0 gives 7.
                districtId = (map["districtId"] as? Double)?.toInt() ?: 0
            }
        }

    }


}
