package com.braberen.xls.view.adapter

import android.view.View
import app.adapter.BaseQuickAdapter
import com.braberen.xls.R
import com.braberen.xls.view.adapter.vh.TxFeeViewHolder

/**
 * The withdrawal fee table: an amount range and its fee per row.
 */
class TxAdapter : BaseQuickAdapter<Pair<String, String>, TxFeeViewHolder>() {
    override fun createBaseViewHolder(view: View, viewType: Int): TxFeeViewHolder {
        return TxFeeViewHolder(view)
    }

    override fun getItemLayoutType(position: Int): Int {
        return R.layout.frg_tx_item
    }
}
