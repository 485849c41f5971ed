/*
 * Builds a TxRecord list from a list-shaped result message, skipping non-map elements; other
 * shapes give an empty list.
 */
package com.braberen.xls.model.response

import com.braberen.xls.model.bean.TxRecord

class TxRecordResponse : YctResponse() {

    fun getTxRecord() : ArrayList<TxRecord> {
        val records = ArrayList<TxRecord>()
        val xData = resultMessage
        if(xData is ArrayList<*>) xData.forEach {
            if(it is Map<*,*>) records.add(TxRecord.fromMap(it))
        }
        return records
    }

}
