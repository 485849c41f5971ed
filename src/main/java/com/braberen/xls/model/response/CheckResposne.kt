/*
 * Holds a status and two URLs; inProduction is true only when status is "1".
 */
package com.braberen.xls.model.response

class CheckResposne(
        val status : String? = "",
        val apiUrl  : String? = null,
        val imgUrl : String? = null) : YctResponse() {

    fun inProduction() = "1" == status
}
