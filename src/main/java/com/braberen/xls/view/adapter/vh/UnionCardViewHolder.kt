/*
 * Shows one bound card as the bank's name followed by the card's last digits, and passes the card
 * to callback on a tap; setChecked only marks the icon, and the adapter decides which card is
 * marked.
 */
package com.braberen.xls.view.adapter.vh

import android.view.View
import app.databinding.CardSelectBinding
import app.ui.holder.BaseViewHolder
import com.braberen.xls.R
import com.braberen.xls.model.bean.UnionCardInfo

class UnionCardViewHolder(itemView: View, private val callback: (UnionCardInfo) -> Unit) :
    BaseViewHolder<UnionCardInfo>(itemView) {
    override fun bind(item: UnionCardInfo, position: Int) {
        super.bind(item, position)
        getBinding<CardSelectBinding>().apply {
            // The bank's name with the card's last digits, as in the pay dialog.
            titleText.text = itemView.context.getString(R.string.bank_info,
                itemView.context.getString(item.bankName), item.lastNo)
        }
        // The listener is set again on each bind, so a recycled row reports its current card.
        itemView.setOnClickListener { callback(item) }
    }

    fun setChecked(checked: Boolean) {
        getBinding<CardSelectBinding>().icon.isSelected = checked
    }
}
