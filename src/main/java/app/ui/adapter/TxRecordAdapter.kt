/*
 * Lists TxRecord items using one row layout for every position. getItemLayoutType ignores the
 * position, and createBaseViewHolder ignores viewType and always makes a TxRecordViewHolder.
 */
package app.ui.adapter

import android.view.View
import app.adapter.BaseQuickAdapter
import app.ui.adapter.holder.TxRecordViewHolder
import com.braberen.xls.R
import com.braberen.xls.model.bean.TxRecord

/**
 * The rows of the withdrawal records.
 */
class TxRecordAdapter : BaseQuickAdapter<TxRecord, TxRecordViewHolder>() {
    override fun createBaseViewHolder(view: View, viewType: Int): TxRecordViewHolder {
        return TxRecordViewHolder(view)
    }

    override fun getItemLayoutType(position: Int): Int {
        return R.layout.frg_tx_record_item
    }
}
