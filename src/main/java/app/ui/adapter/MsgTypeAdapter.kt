package app.ui.adapter

import android.view.View
import app.adapter.BaseQuickAdapter
import app.ui.adapter.holder.MsgTypeHolder
import com.braberen.xls.R
import com.braberen.xls.model.bean.MsgType

/**
 * The message types, one a row of the picker item layout; a tap passes the type to callback.
 */
class MsgTypeAdapter(private val callback: (MsgType) -> Unit) : BaseQuickAdapter<MsgType, MsgTypeHolder>() {
    override fun createBaseViewHolder(view: View, viewType: Int): MsgTypeHolder {
        return MsgTypeHolder(view, callback)
    }

    override fun getItemLayoutType(position: Int): Int {
        return R.layout.dlg_area_item
    }
}
