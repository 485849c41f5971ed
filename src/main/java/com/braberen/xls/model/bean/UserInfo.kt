package com.braberen.xls.model.bean

import com.ralvanix.core.model.bean.IUserInfo

/**
 * 会员信息
 */
class UserInfo(
    var userCode: String = "",              //会员编号
    var userName: String? = null,           //登录名
    var petName: String? = null,            //昵称
    var loginPhone: String? = null,         //手机号
    var memberLevel: Int? = null,           //会员等级
    var certificationStatus: Int = 0,       //认证状态 0未认证 1审核中 2未通过 3已认证
    var bank: String? = null,               //开户银行
    var bankaddress: String? = null,        //开户支行
    var bankcard: String? = null,           //银行卡号
    var bankProvince: String? = null,       //开户省份编号
    var bankCity: String? = null,           //开户城市编号
    var lastName: String? = null,           //真实姓名
    var papernumber: String? = null,        //身份证号
    var version: Int = 0                    //地区数据版本
) : IUserInfo {

    /**
     * Only level 2000 counts as VIP, as in FriendsType.
     */
    val isVip: Boolean
        get() = memberLevel == FriendsType.VIP

    /**
     * The product order type of this member: 4 for VIP, 1 otherwise.
     */
    val orderType: Int
        get() = if (isVip) 4 else 1

    companion object {

        /**
         * Reads the login's member map. Numbers arrive as Double; a missing userCode gives "".
         */
        fun fromMap(map: Map<*, *>): UserInfo {
            return UserInfo().apply {
                userCode = map["userCode"]?.toString() ?: ""
                petName = map["petName"]?.toString()
                loginPhone = map["loginPhone"]?.toString()
                memberLevel = (map["memberLevel"] as? Double)?.toInt()
                certificationStatus = (map["certificationStatus"] as? Double)?.toInt() ?: 0
                bank = map["bank"]?.toString()
                bankaddress = map["bankaddress"]?.toString()
                bankcard = map["bankcard"]?.toString()
                bankProvince = map["bankProvince"]?.toString()
                bankCity = map["bankCity"]?.toString()
                lastName = map["lastName"]?.toString()
                papernumber = map["papernumber"]?.toString()
            }
        }

    }
}
