package com.braberen.xls.model.bean

import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * 余额明细
 */
class WalletDetail(
        var notes: String? = null,          //摘要
        var money: BigDecimal? = null,      //金额，支出为负
        var balance: BigDecimal? = null,    //余额
        var dealTime: Long? = null          //交易时间
) {

    /**
     * Without a deal time the current time is shown, as in Message.
     */
    val showDealTime: String
        get() = Calendar.getInstance().run {
            try {
                dealTime?.let { timeInMillis = it }
                SimpleDateFormat("yyyy-MM-dd HH:mm").format(time)
            } catch (e: Exception) {
                ""
            }
        }

    companion object {

        fun fromMap(map: Map<*, *>): WalletDetail {
            return WalletDetail().apply {
                notes = map["notes"]?.toString()
                // Parsed from the string form; a non-numeric value throws NumberFormatException.
                money = map["money"]?.toString()?.let { BigDecimal(it) }
                balance = map["balance"]?.toString()?.let { BigDecimal(it) }
                dealTime = (map["dealTime"] as? Double)?.toLong()
            }
        }

    }
}
