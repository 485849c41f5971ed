/*
 * Lists AchievementDetail rows in frg_achievement_item, each bound by an
 * AchievementDetailViewHolder.
 */
package app.ui.adapter

import android.view.View
import app.ui.adapter.holder.AchievementDetailViewHolder
import app.adapter.BaseQuickAdapter
import com.braberen.xls.R
import com.braberen.xls.model.bean.AchievementDetail

class AchievementAdapter : BaseQuickAdapter<AchievementDetail, AchievementDetailViewHolder>() {
    override fun createBaseViewHolder(parent: View, viewType: Int): AchievementDetailViewHolder {
        return AchievementDetailViewHolder(parent)
    }

    override fun getItemLayoutType(position: Int): Int {
        return R.layout.frg_achievement_item
    }
}
