/*
 * Shows a group's key string in tvLogo. It reads the binding through DataBindingUtil, and if the
 * view has no FrgClassicGroupBinding, the text is left unchanged.
 */
package app.ui.adapter.holder

import android.view.View
import androidx.databinding.DataBindingUtil
import app.databinding.FrgClassicGroupBinding
import app.ui.holder.UpdatableViewHolder
import com.braberen.xls.model.bean.Product

/**
 * logo holder
 * */
class LogoHolder(itemView: View) : UpdatableViewHolder<String,Product>(itemView)  {

    override fun bind(item: String, position: Int) {
        super.bind(item, position)
        DataBindingUtil.getBinding<FrgClassicGroupBinding>(itemView)?.let {b->
            b.tvLogo.text = item
        }
    }

}
