/*
 * Implements IBaseResponse from its success and errorCode fields, mapping the login error code to
 * a YctException and any other code, null included, to a runtime error.
 */
package com.braberen.xls.model.response

import app.response.IBaseResponse

class PaymentResponse(
        val success : String? = null,
        val errorCode : String? = null
        ) : IBaseResponse {

    override val exception: Throwable get() {
        if(errorCode == YctResponse.ERROR_CODE_LOGIN) {
            return YctResponse.YctException("登录异常",errorCode)
        } else {
            return RuntimeException("支付异常")
        }
    }

    override val isSuccess: Boolean get() = YctResponse.SUCCESS_FALG == success
}
