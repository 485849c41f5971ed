package com.braberen.xls.model.bean

import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * 提现记录
 */
class TxRecord(
        var amount: BigDecimal? = null,     //提现金额
        var status: String? = null,         //状态 0处理中 1已到账 2失败
        var createTime: Long? = null        //申请时间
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

        fun fromMap(map: Map<*, *>): TxRecord {
            return TxRecord().apply {
                // Parsed from the string form; a non-numeric value throws NumberFormatException.
                amount = map["amount"]?.toString()?.let { BigDecimal(it) }
                status = map["status"]?.toString()
                createTime = (map["createTime"] as? Double)?.toLong()
            }
        }

    }
}
