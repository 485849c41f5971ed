package com.braberen.xls.model.bean

import java.math.BigDecimal

/**
 * 业绩明细: the group PV of one period.
 */
class AchievementDetail(
        var period: String? = null,         //期间，如 2024-05
        var groupPv: BigDecimal? = null     //团队业绩
) {

    companion object {

        fun fromMap(map: Map<*, *>): AchievementDetail {
            return AchievementDetail().apply {
                period = map["period"]?.toString()
                // Parsed from the string form; a non-numeric value throws NumberFormatException.
                groupPv = map["groupPv"]?.toString()?.let { BigDecimal(it) }
            }
        }

    }
}
