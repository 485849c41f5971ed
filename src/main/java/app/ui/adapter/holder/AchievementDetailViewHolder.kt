/*
 * Binds one AchievementDetail row by running the base bind first, then putting the item into the
 * row's data-binding variable so the layout's expressions show it.
 */
package app.ui.adapter.holder

import android.view.View
import app.databinding.AchievementDetailBinding
import app.ui.holder.BaseViewHolder
import com.braberen.xls.model.bean.AchievementDetail

class AchievementDetailViewHolder(itemView: View) : BaseViewHolder<AchievementDetail>(itemView) {
    /**
     * The row's binding is an AchievementDetailBinding.
     */
    override fun bind(item: AchievementDetail, position: Int) {
        super.bind(item, position)
        getBinding<AchievementDetailBinding>().achievementDetail = item
    }
}
