/*
 * Binds a Friends record and shows a display index counted down from rowCount.
 */
package app.ui.adapter.holder

import android.view.View
import app.databinding.FriendsBinding
import app.ui.holder.BaseViewHolder
import com.braberen.xls.model.bean.Friends

/**
 * friends holder
 * */
class FriendsHolder(
    itemView: View,
    private val rowCount:Int
) : BaseViewHolder<Friends>(itemView) {

    override fun bind(item: Friends, position: Int) {
        super.bind(item, position)
        getBinding<FriendsBinding>()?.let {b->
            b.friends = item
            // A null ROWNUM_ counts as 0. For example, rowCount 10 with ROWNUM_ 3 gives "8", and
            // ROWNUM_ 1 gives "10".
            b.index = (rowCount - (item.ROWNUM_ ?: 0) + 1).toString()
        }
    }

}
