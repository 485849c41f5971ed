/*
 * Reads orders from a list-shaped result message, either just the first element or every map
 * element.
 */
package com.braberen.xls.model.response

import com.braberen.xls.model.bean.OrderInfo

class OrderInfoResponse : YctResponse() {

    /**
     * Null when the list is empty or its first element is not a map; later elements are ignored.
     */
    val orderInfo : OrderInfo? get() = null.run  {
        resultMessage.let {xData ->
            if(xData is ArrayList<*> && xData.size>0) xData[0].let {
                if(it is Map<*,*>) OrderInfo.fromMap(it) else null
            } else null
        }
    }

    fun getOrders() : ArrayList<OrderInfo> = ArrayList<OrderInfo>().also {
        //累加订单列表
        resultMessage.let {xData ->
            if(xData is ArrayList<*> && xData.size>0) xData.forEach { orderSourceData ->
                if(orderSourceData is Map<*,*>) it.add(OrderInfo.fromMap(orderSourceData))
            }
        }
    }

}
