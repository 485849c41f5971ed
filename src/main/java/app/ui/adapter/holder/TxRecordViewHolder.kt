/*
 * Binds one TxRecord row: after the base bind, the item is set as the binding's txRecord so the
 * layout can render it.
 */
package app.ui.adapter.holder

import android.view.View
import app.databinding.FrgTxRecordItemBinding
import app.ui.holder.BaseViewHolder
import com.braberen.xls.model.bean.TxRecord

class TxRecordViewHolder(itemView: View) : BaseViewHolder<TxRecord>(itemView) {
    override fun bind(item: TxRecord, position: Int) {
        super.bind(item, position)
        getBinding<FrgTxRecordItemBinding>().apply {
            txRecord = item
        }
    }
}
