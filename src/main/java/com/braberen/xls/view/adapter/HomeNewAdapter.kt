package com.braberen.xls.view.adapter

import android.view.View
import app.adapter.BaseQuickAdapter
import app.ui.adapter.holder.CategoryGridHolder
import app.ui.adapter.holder.CategoryHolder
import app.ui.adapter.holder.CategoryListHolder
import app.ui.adapter.holder.CategorySubTypeHolder
import com.braberen.xls.R
import com.braberen.xls.model.bean.Category
import com.braberen.xls.model.bean.Product
import com.braberen.xls.view.adapter.vh.HomeBannerViewHolder

/**
 * The home page's categories: the banner row, then the categories in the three styles in turn, a
 * list, a row with a tab for each sub-category and a grid. A tap on a product reports it.
 */
class HomeNewAdapter(private val url: String, private val callback: (Product) -> Unit) : BaseQuickAdapter<Category, CategoryHolder>() {

    /**
     * The layout id doubles as the view type.
     */
    override fun getItemLayoutType(position: Int): Int {
        if (getItem(position).banners != null) return R.layout.frg_home_banner
        return when (position % 3) {
            1 -> R.layout.frg_home_type1
            2 -> R.layout.frg_home_type2
            else -> R.layout.frg_home_type3
        }
    }

    override fun createBaseViewHolder(view: View, viewType: Int): CategoryHolder = when (viewType) {
        R.layout.frg_home_banner -> HomeBannerViewHolder(view, url)
        R.layout.frg_home_type1 -> CategoryListHolder(view, url, callback)
        // A tapped sub-category shows its products once its row is bound again
        R.layout.frg_home_type2 -> CategorySubTypeHolder(view, url, callback) { notifyItemChanged(it) }
        else -> CategoryGridHolder(view, url, callback)
    }
}
