package com.braberen.xls.model.bean

import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * 推荐奖励: one award for a recommended member's order.
 */
class ShareAward(
        var petName: String? = null,        //被推荐会员昵称
        var userCode: String? = null,       //被推荐会员编号
        var orderPv: BigDecimal? = null,    //订单业绩
        var bonus: BigDecimal? = null,      //奖励金额
        var createTime: Long? = null        //奖励时间
) {

    /**
     * Without a create time the current time is shown, as in Message.
     */
    val showCreateTime: String
        get() = Calendar.getInstance().run {
            try {
                createTime?.let { timeInMillis = it }
                SimpleDateFormat("yyyy-MM-dd HH:mm").format(time)
            } catch (e: Exception) {
                ""
            }
        }

    companion object {

        fun fromMap(map: Map<*, *>): ShareAward {
            return ShareAward().apply {
                petName = map["petName"]?.toString()
                userCode = map["userCode"]?.toString()
                // Parsed from the string form; a non-numeric value throws NumberFormatException.
                orderPv = map["orderPv"]?.toString()?.let { BigDecimal(it) }
                bonus = map["bonus"]?.toString()?.let { BigDecimal(it) }
                createTime = (map["createTime"] as? Double)?.toLong()
            }
        }

    }
}
