// A stand-in for the shop server: a refused request, answered as {success "0", errorCode, resultMessage: the text}.
package com.braberen.xls.stub;

final class Fail extends RuntimeException {
    /** errorCode of a bad or expired token (the app's YctResponse.ERROR_CODE_LOGIN). */
    static final String LOGIN = "401";
    final String code;

    Fail(String message) { this("500", message); }

    Fail(String code, String message) {
        super(message, null, false, false);
        this.code = code;
    }
}
