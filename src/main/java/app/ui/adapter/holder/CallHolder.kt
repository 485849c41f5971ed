/*
 * Shows the bound string in tvCall using the R.string.call format, and passes that same string to
 * the callback when the row is tapped.
 */
package app.ui.adapter.holder

import android.view.View
import app.databinding.DlgCallItemBinding
import app.ui.holder.BaseViewHolder
import com.braberen.xls.R

/**
 * call holder
 * */
class CallHolder(
    itemView: View,
    private val callback:((String)->Unit)
) : BaseViewHolder<String>(itemView) {

    override fun bind(item: String, position: Int) {
        super.bind(item, position)
        getBinding<DlgCallItemBinding>()?.let {b->
            b.tvCall.text = itemView.resources.getString(R.string.call,item)
        }
        // The listener is set even when getBinding returns null, so clicks still reach the
        // callback.
        itemView.setOnClickListener {
            callback(item)
        }
    }

}
