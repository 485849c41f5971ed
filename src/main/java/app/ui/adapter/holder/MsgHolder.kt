package app.ui.adapter.holder

import android.view.View
import app.databinding.MsgItemBinding
import app.ui.holder.BaseViewHolder
import com.braberen.xls.model.bean.Msg
import com.braberen.xls.model.bean.MsgType
import com.braberen.xls.view.adapter.ImageAdapter

/**
 * msg holder: the binding shows the message; its type is named here and its images listed
 * */
class MsgHolder(
    itemView: View,
    private val findMsgType: (String) -> MsgType?,
    private val callback: (Msg) -> Unit
) : BaseViewHolder<Msg>(itemView) {

    override fun bind(item: Msg, position: Int) {
        super.bind(item, position)
        getBinding<MsgItemBinding>().let { b ->
            b.msg = item
            b.tvType.text = findMsgType(item.MSG_CLASS_NO ?: "")?.display_val ?: ""
            // A new adapter for each bind, so that a recycled row never shows another message's images
            b.recyclerView.adapter = ImageAdapter { callback(item) }.apply { setData(item.photo) }
            b.tvDetail.setOnClickListener { callback(item) }
        }
        itemView.setOnClickListener {
            callback(item)
        }
    }
}
