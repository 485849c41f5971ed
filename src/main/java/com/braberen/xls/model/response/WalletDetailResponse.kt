/*
 * Builds wallet detail rows from a list resultMessage; any other payload gives an empty list.
 */
package com.braberen.xls.model.response

import com.braberen.xls.model.bean.WalletDetail

class WalletDetailResponse : YctResponse() {

    /**
     * A new list is built on every read.
     */
    val walletDetails: ArrayList<WalletDetail> get() = ArrayList<WalletDetail>().also {
        val xData = resultMessage
        // Non-map entries are left out.
        if (xData is ArrayList<*>) xData.forEach { sourceData ->
            if (sourceData is Map<*, *>) it.add(WalletDetail.fromMap(sourceData))
        }
    }
}
