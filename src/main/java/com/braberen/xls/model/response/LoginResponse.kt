/*
 * Declares no members of its own beyond what YctResponse provides.
 */
package com.braberen.xls.model.response

class LoginResponse : YctResponse() {

}
