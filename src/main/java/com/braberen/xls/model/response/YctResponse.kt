package com.braberen.xls.model.response

import app.response.IBaseResponse

/**
 * The shop server's answer: success flag, error code, and resultMessage, which holds the result
 * (a map, a list or a value) on success and the error text on failure.
 */
open class YctResponse(
        val success: String? = null,
        val errorCode: String? = null,
        val resultMessage: Any? = null
) : IBaseResponse {

    override val isSuccess: Boolean
        get() = SUCCESS_FALG == success

    /**
     * The error text of resultMessage with the server's error code, which LoginCallback checks
     * against ERROR_CODE_LOGIN.
     */
    override val exception: Throwable
        get() = YctException(resultMessage as? String ?: "请求失败", errorCode)

    class YctException(message: String?, val code: String?) : RuntimeException(message)

    companion object {
        const val SUCCESS_FALG = "1"

        /**
         * 登录失效
         */
        const val ERROR_CODE_LOGIN = "401"
    }
}
