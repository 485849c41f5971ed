/*
 * Models an order read from a map. fromMap fills the address from the same map, collects products
 * from jpoMemberOrderList and totals fees from jpoMemberOrderFee. The getters format the order
 * time and test the invoice status against the companion constants. Timestamps and ids are read
 * only when stored as Double, and list items that are not maps are skipped.
 */
package com.braberen.xls.model.bean

import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * 订单信息
 */
class OrderInfo(
        //收货地址
        var address: AddressInfo? = null,
        //商品
        var products: ArrayList<CartProduct>? = null,
        var orderUserCode: String? = null,
        //订单号
        var memberOrderNo: String? = null,
        //订单状态 1待付款 2已付款 3订单关闭
        var status: String? = null,
        //下单时间
        var orderTime: Long? = null,
        //是否发货 0正常发货 1延迟发货
        var isShipments: String? = null,
        //合计金额
        var amount2: BigDecimal? = null,
        //金额
        var fee: BigDecimal? = null,
        //订单主键
        var moId: Long? = null,
        var invoiceStatus: String? = null
) {

    constructor() : this(null, null, null, null, null,
            null, null, null, null, null, null)

    /**
     * orderTime is read as epoch milliseconds; when it is null the calendar stays at the current
     * time, so the present moment is formatted, and only an exception gives an empty string.
     */
    fun getShowCreateTime(): String {
        val pattern = "yyyy-MM-dd HH:mm"
        val format = SimpleDateFormat(pattern)
        val cal = Calendar.getInstance()
        return try {
            if (orderTime != null)
                cal.timeInMillis = orderTime!!
            format.format(cal.time)
        } catch (ex: Exception) {
            ""
        }
    }

    fun hasCommit(): Boolean {
        // Returns true for every status except "0", so null, "1" and "2" all count as committed.
        return invoiceStatus != RECEIPT_NONE
    }

    companion object {

        fun fromMap(map: Map<*, *>): OrderInfo {
            val order = OrderInfo()
            // The address fields are read from this same top-level map.
            order.address = AddressInfo.fromMap(map)

            val products = map["jpoMemberOrderList"]
            val orderProducts = ArrayList<CartProduct>()
            if (products is ArrayList<*>) {
                for (item in products) {
                    if (item is Map<*, *>) {
                        orderProducts.add(CartProduct.fromMap(item))
                    }
                }
            }
            order.products = orderProducts

            order.invoiceStatus = map["invoiceStatus"]?.toString()

            order.orderUserCode = map["orderUserCode"]?.toString()
            order.memberOrderNo = map["memberOrderNo"]?.toString()
            order.status = map["status"]?.toString()
            order.isShipments = map["isShipments"]?.toString()
            order.orderTime = (map["orderTime"] as? Double)?.toLong()
            // Converts through the value's text, so a Double 99.5 becomes 99.5; text that is not a
            // number makes toBigDecimal throw out of fromMap.
            order.amount2 = map["amount2"]?.toString()?.toBigDecimal()
            val fees = map["jpoMemberOrderFee"]
            // fee starts at zero and adds each entry's fee, so entries of 10.5 and 2.0 give 12.5;
            // non-map items and null fees are skipped.
            order.fee = BigDecimal.ZERO
            if (fees is ArrayList<*>) {
                for (item in fees) {
                    if (item is Map<*, *>) {
                        val feeItem = item["fee"]
                        if (feeItem != null) {
                            order.fee = order.fee?.add(feeItem.toString().toBigDecimal())
                        }
                    }
                }
            }
            order.moId = (map["moId"] as? Double)?.toLong()
            return order
        }

        const val STATUS_DZF = "1"
        const val STATUS_YZF = "2"
        const val STATUS_CANCEL = "3"
        const val SHIPMENTS_NORMAL = "0"
        const val SHIPMENTS_NOT_SEND = "1"
        const val RECEIPT_NONE = "0"
        const val RECEIPT_COMMIT = "1"
        const val RECEIPT_CHECKED = "2"

    }
}
