package com.braberen.xls.model.bean

/**
 * 发票信息, under the names that commitReeipt sends.
 */
class ReceiptInfo(
        val memberOrderNo: String? = null,  //订单号
        val invoiceType: Int? = null,       //发票类型
        val invoiceTitle: Int? = null,      //抬头类型 个人/单位
        val content: Int? = null,           //发票内容
        val comName: String? = null,        //抬头名称
        val taxNum: String? = null,         //税号
        val email: String? = null,
        val officePhone: String? = null,    //单位电话
        val officeAddress: String? = null,  //单位地址
        val bankAddress: String? = null,    //开户银行
        val bankcard: String? = null,       //银行账号
        val fabId: Long? = null             //收票地址编号
)
