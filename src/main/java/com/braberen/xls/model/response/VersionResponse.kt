/*
 * Turns the response's resultMessage into version data when it is a map.
 */
package com.braberen.xls.model.response

import com.braberen.xls.model.bean.VersionInfo

class VersionResponse : YctResponse() {

    /**
     * Null unless resultMessage is a map.
     */
    val versionInfo: VersionInfo? get() = null.run {
        val xData = resultMessage
        // Read anew on each access.
        if (xData is Map<*, *>) VersionInfo.fromMap(xData) else null
    }
}
