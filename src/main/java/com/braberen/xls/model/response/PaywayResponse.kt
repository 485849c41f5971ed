/*
 * A response with String data, plus the constant codes SANPAY and HELI.
 */
package com.braberen.xls.model.response

class PaywayResponse : YctXlsResponse<String>() {

    companion object {
        const val SANPAY = "1"
        const val HELI = "2"

    }
}
