/*
 * Holds a bound quick-pay card. bankName looks its bank code up in a fixed table of string
 * resources and falls back to a generic name.
 */
package com.braberen.xls.model.bean

import com.braberen.xls.R
import java.io.Serializable

/**
 * 已绑定的快捷支付银行卡
 */
class UnionCardInfo(
        var bindId: String? = null,     //绑卡编号
        var bankId: String? = null,     //银行编码
        var lastNo: String? = null,     //卡号后四位
        var phone: String? = null       //预留手机号
) : Serializable {

    /**
     * The string resource of the bank's name; an unknown code gives the plain "bank card" name.
     */
    val bankName: Int
        get() = BANKS[bankId] ?: R.string.bank_other

    companion object {
        /**
         * Keys must match the bank codes exactly, case included. A null or unlisted bankId, such
         * as lowercase "icbc", misses the lookup and shows R.string.bank_other.
         */
        private val BANKS = mapOf(
                "ICBC" to R.string.bank_icbc,
                "ABC" to R.string.bank_abc,
                "BOC" to R.string.bank_boc,
                "CCB" to R.string.bank_ccb,
                "BOCOM" to R.string.bank_bocom,
                "CMBCHINA" to R.string.bank_cmb,
                "POST" to R.string.bank_post,
                "CEB" to R.string.bank_ceb,
                "CIB" to R.string.bank_cib,
                "CMBC" to R.string.bank_cmbc,
                "ECITIC" to R.string.bank_citic,
                "SPDB" to R.string.bank_spdb,
                "PINGAN" to R.string.bank_pingan
        )
    }
}
