/*
 * Binds a ShareAward row: the base bind runs first, then the item goes to the row's data binding,
 * which fills the layout from it.
 */
package app.ui.adapter.holder

import android.view.View
import app.databinding.ShareAwardBaseBinding
import app.ui.holder.BaseViewHolder
import com.braberen.xls.model.bean.ShareAward

class ShareAwardViewHolder(itemView: View) : BaseViewHolder<ShareAward>(itemView) {
    override fun bind(item: ShareAward, position: Int) {
        super.bind(item, position)
        getBinding<ShareAwardBaseBinding>().apply {
            // The row's binding is a ShareAwardBaseBinding.
            setShareAward(item)
        }
    }
}
