/*
 * Turns a list-shaped result message into AddressInfo objects, skipping elements that are not
 * maps.
 */
package com.braberen.xls.model.response

import com.braberen.xls.model.bean.AddressInfo

class AddressListResponse : YctResponse() {

    /**
     * Returns a fresh list on each call, empty when the result message is not a list.
     */
    fun getAddressList() : ArrayList<AddressInfo>  {
        val addressList = ArrayList<AddressInfo>()
        val xData = resultMessage
        if(xData is ArrayList<*>) xData.forEach {
            if(it is Map<*,*>) addressList.add(AddressInfo.fromMap(it))
        }

        return addressList
    }
}
