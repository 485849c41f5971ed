package com.braberen.xls.model.bean

import java.math.BigDecimal

/**
 * 我的业绩
 */
class Achievement(
        var star: Int = 0,                                      //星级 0-8
        var myGroupPv: BigDecimal? = null,                      //团队业绩
        var groupPvList: ArrayList<AchievementDetail>? = null   //业绩明细
) {

    companion object {

        fun fromMap(map: Map<*, *>): Achievement {
            return Achievement().apply {
                // Only a Double is read; anything else gives star 0.
                star = (map["star"] as? Double)?.toInt() ?: 0
                // Parsed from the string form; a non-numeric value throws NumberFormatException.
                myGroupPv = map["myGroupPv"]?.toString()?.let { BigDecimal(it) }
                // Entries that are not maps are dropped; a missing list gives an empty one.
                groupPvList = ArrayList<AchievementDetail>().also { list ->
                    val xData = map["groupPvList"]
                    if (xData is ArrayList<*>) xData.forEach {
                        if (it is Map<*, *>) list.add(AchievementDetail.fromMap(it))
                    }
                }
            }
        }

    }
}
