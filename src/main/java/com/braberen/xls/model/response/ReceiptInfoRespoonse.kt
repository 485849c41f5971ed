/*
 * Typed response whose data is a ReceiptInfo, with no members of its own.
 */
package com.braberen.xls.model.response

import com.braberen.xls.model.bean.ReceiptInfo

class ReceiptInfoRespoonse : YctXlsResponse<ReceiptInfo>() {

}
