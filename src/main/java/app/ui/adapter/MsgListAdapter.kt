package app.ui.adapter

import android.view.View
import app.adapter.BaseQuickAdapter
import app.ui.adapter.holder.MsgHolder
import com.braberen.xls.R
import com.braberen.xls.model.bean.Msg
import com.braberen.xls.model.bean.MsgType

/**
 * My messages; findMsgType names a message's type by its key, and a tap on a row passes its
 * message to callback.
 */
class MsgListAdapter(
    private val findMsgType: (String) -> MsgType?,
    private val callback: (Msg) -> Unit
) : BaseQuickAdapter<Msg, MsgHolder>() {
    override fun createBaseViewHolder(view: View, viewType: Int): MsgHolder {
        return MsgHolder(view, findMsgType, callback)
    }

    override fun getItemLayoutType(position: Int): Int {
        return R.layout.frg_msg_list_item
    }
}
