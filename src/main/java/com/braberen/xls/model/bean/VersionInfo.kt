package com.braberen.xls.model.bean

/**
 * 版本信息
 */
class VersionInfo(
        var versionRule: String? = null,    //更新规则 0不更新 1可选更新 2强制更新
        var fileUrl: String? = null,        //安装包地址
        var updateInfo: String? = null      //更新内容
) {

    /**
     * Rule "1" offers the update and "2" forces it; any other value, null included, needs none.
     */
    fun needUpdate(): Boolean = versionRule == RULE_OPTIONAL || versionRule == RULE_FORCE

    companion object {

        const val RULE_OPTIONAL = "1"
        const val RULE_FORCE = "2"

        fun fromMap(map: Map<*, *>): VersionInfo {
            return VersionInfo().apply {
                versionRule = map["versionRule"]?.toString()
                fileUrl = map["fileUrl"]?.toString()
                updateInfo = map["updateInfo"]?.toString()
            }
        }

    }
}
