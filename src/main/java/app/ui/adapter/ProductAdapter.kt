/*
 * Shows products in groups, with one header row per group and one row per product. The layout
 * resource id doubles as the view type, so onCreateViewHolder can inflate it directly. Rows built
 * from frg_classic_right_item get a ProductCoverHolder that receives the url and callback; every
 * other type gets a LogoHolder.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.ui.adapter.holder.LogoHolder
import app.ui.adapter.holder.ProductCoverHolder
import app.adapter.BaseGroupAdapter
import app.ui.holder.UpdatableViewHolder
import com.braberen.xls.R
import com.braberen.xls.model.bean.Product

class ProductAdapter(private val url: String, private val callback: (Product) -> Unit)
    : BaseGroupAdapter<String, Product>() {

    override fun getItemViewType(position: Int): Int {
        return if (isGroupPosition(position))
            R.layout.frg_classic_group
        else R.layout.frg_classic_right_item
    }

    /**
     * getGroup is called for both kinds of row. Product rows get the group and its child at this
     * position. Header rows get the group's parent and the position.
     */
    override fun onBindViewHolder(holder: UpdatableViewHolder<String, Product>, position: Int) {
        val groupItem = getGroup(position)
        if (holder is ProductCoverHolder) {
            holder.update(groupItem, getChild(position))
        } else {
            (holder as LogoHolder).bind(groupItem.parent, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UpdatableViewHolder<String, Product> {
        val inflater = LayoutInflater.from(parent.context)

        val binding : ViewDataBinding = DataBindingUtil.inflate(inflater, viewType, parent, false)
        val view: View = binding.root

        // Any view type other than the product row layout becomes a LogoHolder, which matches the
        // group layout returned by getItemViewType.
        return if (viewType == R.layout.frg_classic_right_item) ProductCoverHolder(
            view,
            url,
            callback
        ) else LogoHolder(view)
    }
}
