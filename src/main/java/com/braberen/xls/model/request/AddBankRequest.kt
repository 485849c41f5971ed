package com.braberen.xls.model.request

/**
 * 银行卡认证, sent as the JSON body of saveBankInfo. The bank and identity fields carry the
 * member's names of UserInfo; the ID card photos are encoded strings.
 */
class AddBankRequest(
        val token: String?,
        val userId: String?,
        val bank: String?,              //开户银行
        val bankaddress: String?,       //开户支行
        val bankcard: String?,          //银行卡号
        val bankProvince: Int?,         //开户省份编号
        val bankCity: Int?,             //开户城市编号
        val papernumber: String?,       //身份证号
        val lastName: String?,          //真实姓名
        val idCardBack: String?,        //身份证背面
        val idCardFront: String?        //身份证正面
)
