package com.braberen.xls.model.response

class WalletResponse : YctResponse() {

    /**
     * The balance text of the resultMessage map, such as "12.50"; "0" when it is missing.
     */
    val balance: String get() = null.run {
        val xData = resultMessage
        if (xData is Map<*, *>) xData["balance"]?.toString() ?: "0" else "0"
    }
}
