/*
 * Chooses a row kind for each Product and builds its holder. The layout resource ID returned by
 * getItemLayoutType is the view type given to createBaseViewHolder and isFixedViewType, so all
 * three must test the same banner layout.
 */
package app.ui.adapter

import android.view.View
import app.adapter.BaseQuickAdapter
import app.ui.adapter.holder.HomeNewItemViewHolder
import app.ui.adapter.holder.ProductViewHolder
import com.braberen.xls.R
import com.braberen.xls.model.bean.Product
import com.braberen.xls.view.adapter.vh.ProductNewBannerViewHolder

class HomeBannerAdapter(val url: String, val onProductClick: (Product) -> Unit) : BaseQuickAdapter<Product, ProductViewHolder>() {
    override fun getItemLayoutType(position: Int): Int {
        val item = getItem(position)
        // A non-null banners value picks the banner layout; null picks the plain item layout.
        return if (item.banners != null) {
            R.layout.frg_home_banner
        } else {
            R.layout.frg_home_new_item
        }
    }

    override fun isFixedViewType(type: Int, position: Int): Boolean {
        // Banner rows count as fixed on top of any type the base class already treats as fixed.
        return super.isFixedViewType(type, position) || type == R.layout.frg_home_banner
    }

    override fun createBaseViewHolder(parent: View, viewType: Int): ProductViewHolder {
        return if (viewType == R.layout.frg_home_banner) {
            // Both holder kinds receive onProductClick, so a tap on either reports its Product the
            // same way.
            ProductNewBannerViewHolder(parent, url, onProductClick)
        } else {
            HomeNewItemViewHolder(parent, url, onProductClick)
        }
    }
}
