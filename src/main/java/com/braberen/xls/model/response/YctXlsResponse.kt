package com.braberen.xls.model.response

/**
 * A YctResponse whose result comes typed in data.
 */
open class YctXlsResponse<T> : YctResponse() {
    val data: T? = null
}
