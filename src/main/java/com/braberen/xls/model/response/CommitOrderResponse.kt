/*
 * Returns the first memberOrderNo entry of a map result as text, else an empty string.
 */
package com.braberen.xls.model.response

class CommitOrderResponse : YctResponse() {

    fun getOrderNo() : String = ""  .run {
        if (resultMessage is Map<*,*>){
            val xData = resultMessage["memberOrderNo"]
            if(xData is ArrayList<*> && xData.size>0) {
                // A null first element yields an empty string too.
                val orderNo = xData[0]?.toString()
                return orderNo?: ""
            } else "" //可取第一个订单号。
        } else ""
    }
}
