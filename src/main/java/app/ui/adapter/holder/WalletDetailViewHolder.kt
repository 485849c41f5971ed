package app.ui.adapter.holder

import android.view.View
import app.databinding.WalletDetailBinding
import app.ui.holder.BaseViewHolder
import com.braberen.xls.model.bean.WalletDetail

class WalletDetailViewHolder(itemView: View) : BaseViewHolder<WalletDetail>(itemView) {
    override fun bind(item: WalletDetail, position: Int) {
        super.bind(item, position)
        (binding as WalletDetailBinding?)?.apply {
            _walletDetail = item
        }
    }
}
