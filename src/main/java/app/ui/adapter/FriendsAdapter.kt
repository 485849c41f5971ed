package app.ui.adapter

import android.view.View
import app.adapter.BaseQuickAdapter
import app.ui.adapter.holder.FriendsHolder
import com.braberen.xls.R
import com.braberen.xls.model.bean.Friends

/**
 * The members of one level; rowCount is how many there are, by which the rows are numbered.
 */
class FriendsAdapter(private val rowCount: Int) : BaseQuickAdapter<Friends, FriendsHolder>() {
    override fun createBaseViewHolder(view: View, viewType: Int): FriendsHolder {
        return FriendsHolder(view, rowCount)
    }

    override fun getItemLayoutType(position: Int): Int {
        return R.layout.frg_friends_item
    }
}
