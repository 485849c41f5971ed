/*
 * Shows one row of the fee table through its binding: the pair's first value goes in the range
 * text and its second in the fee text.
 */
package com.braberen.xls.view.adapter.vh

import android.view.View
import app.databinding.FrgTxItemBinding
import app.ui.holder.BaseViewHolder

class TxFeeViewHolder(itemView: View) : BaseViewHolder<Pair<String, String>>(itemView) {
    override fun bind(item: Pair<String, String>, position: Int) {
        super.bind(item, position)
        getBinding<FrgTxItemBinding>().apply {
            tvRange.text = item.first
            tvFee.text = item.second
        }
    }
}
