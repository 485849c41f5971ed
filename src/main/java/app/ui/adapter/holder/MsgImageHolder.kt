/*
 * Loads the image's url into an AvatarBinding cell. On click, it reports the position given to
 * bind rather than the image itself.
 */
package app.ui.adapter.holder

import android.view.View
import app.databinding.AvatarBinding
import app.ui.holder.BaseViewHolder
import com.braberen.xls.model.bean.MsgImage

/**
 * message image holder
 * */
class MsgImageHolder(
    itemView: View,
    private val callback:((Int)->Unit)
) : BaseViewHolder<MsgImage>(itemView) {


    override fun bind(item: MsgImage, position: Int) {
        super.bind(item, position)
        getBinding<AvatarBinding>()?.let {b->
            b.setImageUrl(item.url)
        }
        itemView.setOnClickListener {
            // The position is captured at bind time, not read when the click happens.
            callback(position)
        }
    }

}
