/*
 * Holds a province and its cities, built from an untyped map.
 */
package com.braberen.xls.model.bean

class Province(
    var stateProvinceId: Int = 0,  //编号
    var stateProvinceName: String = "",  //名称
    var stateProvinceCode: String = "",  //编码
    var jalCities: ArrayList<City>? = null //城市
) {
    companion object {
        fun fromMap(map: Map<*, *>): Province {
            val province = Province()
            // Only a Double id is taken, cut to Int; any other type gives 0.
            province.stateProvinceId = (map["stateProvinceId"] as? Double)?.toInt() ?: 0
            province.stateProvinceName = map["stateProvinceName"]?.toString() ?: ""
            province.stateProvinceCode = map["stateProvinceCode"]?.toString() ?: ""

            // Absent or non-list jalCities gives null, non-map entries are dropped, and the cast
            // below keeps the result only if it is an ArrayList at runtime.
            val citiesList = (map["jalCities"] as? ArrayList<*>)?.mapNotNull {
                if (it is Map<*, *>) City.fromMap(it) else null
            }
            province.jalCities = citiesList as? ArrayList<City>
            return province
        }
    }
}
