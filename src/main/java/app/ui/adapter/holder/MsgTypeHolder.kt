/*
 * Shows a message type's display name in a list row and passes that type to the callback when the
 * row is tapped.
 */
package app.ui.adapter.holder

import android.view.View
import android.widget.TextView
import app.ui.holder.BaseViewHolder
import com.braberen.xls.R
import com.braberen.xls.model.bean.MsgType

/**
 * msg type holder: the type's name in tvArea
 * */
class MsgTypeHolder(itemView: View, private val callback: (MsgType) -> Unit) : BaseViewHolder<MsgType>(itemView) {
    /**
     * Looked up once per holder, not on every bind.
     */
    private val nameView = itemView.findViewById<TextView>(R.id.tvArea)

    override fun bind(item: MsgType, position: Int) {
        super.bind(item, position)
        nameView.text = item.display_val
        itemView.setOnClickListener {
            callback(item)
        }
    }
}
