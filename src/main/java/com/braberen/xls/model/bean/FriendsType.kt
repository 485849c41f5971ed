/*
 * Holds a member level and its count, filled by fromMap, with isVip testing the level.
 */
package com.braberen.xls.model.bean

/**
 *
 * 类名：FriendsType
 *
 */
class FriendsType(var MEMBER_LEVEL: Int? = null, var QTY: Int? = null) {

    val isVip: Boolean
        get() = MEMBER_LEVEL != null && MEMBER_LEVEL == VIP

    companion object {

        /**
         * isVip is true only when MEMBER_LEVEL equals this value.
         */
        const val VIP = 2000

        const val NORMAL = 0

        fun fromMap(map: Map<*, *>): FriendsType {
            return FriendsType().apply {
                MEMBER_LEVEL = (map["MEMBER_LEVEL"] as? Double)?.toInt()
                QTY = (map["QTY"] as? Double)?.toInt()
            }
        }

    }

}
