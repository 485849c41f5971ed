/*
 * Response type whose data payload is read as a RedrawInfo.
 */
package com.braberen.xls.model.response

import com.braberen.xls.model.bean.RedrawInfo

class RedrawInfoResponse : YctXlsResponse<RedrawInfo>()
