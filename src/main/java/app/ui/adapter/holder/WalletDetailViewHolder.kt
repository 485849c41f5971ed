/*
 * Binds one WalletDetail row: after the base bind, the item becomes the FrgDetailItemBinding's
 * walletDetail value, from which the layout draws its fields.
 */
package app.ui.adapter.holder

import android.view.View
import app.databinding.FrgDetailItemBinding
import app.ui.holder.BaseViewHolder
import com.braberen.xls.model.bean.WalletDetail

class WalletDetailViewHolder(itemView: View) : BaseViewHolder<WalletDetail>(itemView) {
    override fun bind(item: WalletDetail, position: Int) {
        super.bind(item, position)
        getBinding<FrgDetailItemBinding>().apply {
            walletDetail = item
        }
    }
}
