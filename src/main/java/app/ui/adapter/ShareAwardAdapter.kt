/*
 * Lists ShareAward rows in frg_share_award_item using ShareAwardViewHolder.
 */
package app.ui.adapter

import android.view.View
import app.ui.adapter.holder.ShareAwardViewHolder
import app.adapter.BaseQuickAdapter
import com.braberen.xls.R
import com.braberen.xls.model.bean.ShareAward

class ShareAwardAdapter : BaseQuickAdapter<ShareAward, ShareAwardViewHolder>() {
    override fun createBaseViewHolder(parent: View, viewType: Int): ShareAwardViewHolder {
        return ShareAwardViewHolder(parent)
    }

    override fun getItemLayoutType(position: Int): Int {
        return R.layout.frg_share_award_item
    }
}
