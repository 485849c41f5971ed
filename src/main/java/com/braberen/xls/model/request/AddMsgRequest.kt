package com.braberen.xls.model.request

import com.braberen.xls.model.bean.MsgImage

/**
 * 留言, sent as the JSON body of addMessage under the names that Msg reads back.
 */
class AddMsgRequest(
        val userId: String?,
        val token: String?,
        val MSG_CLASS_NO: String?,      //留言类型
        val SUBJECT: String?,           //标题
        val CONTENT: String?,           //内容
        val photo: ArrayList<MsgImage>? //图片，photoBase64
)
