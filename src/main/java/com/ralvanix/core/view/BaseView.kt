/*
 * Contract for screens that show toasts and loading and handle back events. Every method has an
 * empty default, so implementers override only what they need.
 */
package com.ralvanix.core.view

interface BaseView {

    enum class ErrType {
        EMPTY,
        NET_ERR,
        ERR,
        UNKNOWN_ERR
    }

    fun onBackPressed() {

    }

    fun toastRes(msgId: Int, isLong: Boolean = true) {

    }

    fun toast(msg: String, isLong: Boolean = true) {

    }

    fun showLoading(message: String = "", cause: String? = null) {

    }

    fun hide(cause: String? = null) {

    }
}
