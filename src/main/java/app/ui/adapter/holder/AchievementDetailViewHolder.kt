package app.ui.adapter.holder

import android.view.View
import app.databinding.AchievementDetailBinding
import app.ui.holder.BaseViewHolder
import com.braberen.xls.model.bean.AchievementDetail

class AchievementDetailViewHolder(itemView: View) : BaseViewHolder<AchievementDetail>(itemView) {
    /**
     * binding must be an AchievementDetailBinding or null; null skips the assignment.
     */
    override fun bind(item: AchievementDetail, position: Int) {
        super.bind(item, position)
        (binding as AchievementDetailBinding?)?.achievementDetail = item
    }
}
