package com.braberen.xls.view.adapter

import android.view.View
import app.adapter.BaseQuickAdapter
import app.ui.adapter.holder.MessageHolder
import com.braberen.xls.R
import com.braberen.xls.model.bean.Message

/**
 * The announcements; a tap on a row passes its announcement to callback.
 */
class MessageListAdapter(private val callback: (Message) -> Unit) : BaseQuickAdapter<Message, MessageHolder>() {
    override fun createBaseViewHolder(view: View, viewType: Int): MessageHolder {
        return MessageHolder(view, callback)
    }

    override fun getItemLayoutType(position: Int): Int {
        return R.layout.frg_message_item
    }
}
