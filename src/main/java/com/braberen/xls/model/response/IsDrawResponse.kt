/*
 * Response whose data holds a status and a link; only status "1" counts as a draw, and missing
 * data gives false and a null link.
 */
package com.braberen.xls.model.response

class IsDrawResponse : YctXlsResponse<IsDrawResponse.Data>() {
    /**
     * 判断是否有抽赏活动
     */
    fun isDraw(): Boolean = data?.status == "1"

    /**
     * 跳转地址
     * @return String?
     */
    fun getLink() = data?.link


    class Data(val status: String = "0", val link: String? = "")
}
