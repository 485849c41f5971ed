/*
 * Carries the fields of one payment request as strings, all defaulting to empty, and builds an
 * instance from an untyped map whose keys match the property names.
 */
package com.braberen.xls.model.bean

class PayInfo(
    var pay_amt: String = "",           //付款金额
    var rsaPrivateKey: String = "",     //rsa 私钥
    var goods_desc: String = "",        //商品详情
    var goods_title: String = "",       //商品标题
    var notify_url: String = "",        //回调地址
    var expend: String = "",            //拓展字段
    var app_id: String = "",
    var mockApiKey: String = "",
    var apiKey: String = "",
    var order_no: String = "",
    var currency: String = ""
) {

    companion object {
        /**
         * Missing keys and null values both become "", while anything else goes through toString,
         * so a numeric amount 12.5 arrives as "12.5"; keys not listed here are ignored.
         */
        fun fromMap(map: Map<*, *>): PayInfo {
            val info = PayInfo()
            info.pay_amt = map.get("pay_amt")?.toString() ?: ""
            info.rsaPrivateKey = map.get("rsaPrivateKey")?.toString() ?: ""
            info.goods_desc = map.get("goods_desc")?.toString() ?: ""
            info.goods_title = map.get("goods_title")?.toString() ?: ""
            info.notify_url = map.get("notify_url")?.toString() ?: ""
            info.expend = map.get("expend")?.toString() ?: ""
            info.app_id = map.get("app_id")?.toString() ?: ""
            info.mockApiKey = map.get("mockApiKey")?.toString() ?: ""
            info.apiKey = map.get("apiKey")?.toString() ?: ""
            info.order_no = map.get("order_no")?.toString() ?: ""
            info.currency = map.get("currency")?.toString() ?: ""
            return info
        }
    }
}
