package com.braberen.xls.model.bean

import java.io.Serializable

/**
 * 收货地址
 */
class AddressInfo(
        var fabId: Long? = null,            //地址编号
        var province: String? = null,       //省份编号
        var city: String? = null,           //城市编号
        var district: String? = null,       //区县编号
        var address: String? = null,        //详细地址
        var lastName: String? = null,       //收货人
        var mobiletele: String? = null,     //手机号
        var postalcode: String? = null,     //邮编
        var isDefault: String? = null       //是否默认 1是 0否
) : Serializable {

    /**
     * Only "1" marks the default address, as saveAddress sends it.
     */
    fun isDefaultAddress(): Boolean = isDefault == DEFAULT

    companion object {

        const val DEFAULT = "1"

        fun fromMap(map: Map<*, *>): AddressInfo {
            return AddressInfo().apply {
                // Only a Double is read, so 12.0 becomes 12; other types leave null.
                fabId = (map["fabId"] as? Double)?.toLong()
                province = map["province"]?.toString()
                city = map["city"]?.toString()
                district = map["district"]?.toString()
                address = map["address"]?.toString()
                lastName = map["lastName"]?.toString()
                mobiletele = map["mobiletele"]?.toString()
                postalcode = map["postalcode"]?.toString()
                isDefault = map["isDefault"]?.toString()
            }
        }

    }
}
