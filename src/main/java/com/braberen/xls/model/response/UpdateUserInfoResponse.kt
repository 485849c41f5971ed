package com.braberen.xls.model.response

import com.braberen.xls.model.bean.UserInfo

class UpdateUserInfoResponse : YctResponse() {

    /**
     * The member map read again, keeping the login's userName and area version. Any non-map
     * payload returns info unchanged.
     */
    fun updateUserInfo(info: UserInfo): UserInfo {
        val xData = resultMessage
        if (xData !is Map<*, *>) return info
        return UserInfo.fromMap(xData).also {
            it.userName = info.userName
            it.version = info.version
        }
    }
}
