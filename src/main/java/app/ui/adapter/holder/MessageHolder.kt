/*
 * Binds a Message into a MessageBinding row, marks imageView8 as selected when the message is
 * read, and passes the message to the callback on click.
 */
package app.ui.adapter.holder

import android.view.View
import app.databinding.MessageBinding
import app.ui.holder.BaseViewHolder
import com.braberen.xls.model.bean.Message

/**
 * message holder
 * */
class MessageHolder(
    itemView: View,
    private val callback:((Message)->Unit)
) : BaseViewHolder<Message>(itemView) {

    override fun bind(item: Message, position: Int) {
        super.bind(item, position)
        getBinding<MessageBinding>()?.let {b->
            b.message = item
            b.imageView8.isSelected = item.isMessageRead
        }
        itemView.setOnClickListener {
            callback(item)
        }
    }

}
