/*
 * Binds a String row by handing it to the row's LabelBinding as its label after the base bind
 * runs.
 */
package app.ui.adapter.holder

import android.view.View
import app.databinding.LabelBinding
import app.ui.holder.BaseViewHolder

class TextItemViewHolder(itemView: View) : BaseViewHolder<String>(itemView) {
    override fun bind(item: String, position: Int) {
        super.bind(item, position)
        getBinding<LabelBinding>().apply {
            setLabel(item)
        }
    }
}
