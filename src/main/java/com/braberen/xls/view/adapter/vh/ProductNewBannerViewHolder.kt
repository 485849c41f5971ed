/*
 * Binds a product row's banner carousel. After the base ProductViewHolder binds the item, it sets
 * a loader that prefixes each BannerInfo image link with pageUrl. It then passes the product's
 * banners to the widget and starts it. The class is open, so subclasses can extend bind while
 * keeping this behaviour.
 */
package com.braberen.xls.view.adapter.vh

import android.content.Context
import android.view.View
import android.widget.ImageView
import app.databinding.FrgHomeBannerBinding
import app.ui.ImageLoadUtils
import app.ui.adapter.holder.ProductViewHolder
import com.ralvanix.widget.banner.ImageLoader
import com.braberen.xls.model.bean.BannerInfo
import com.braberen.xls.model.bean.Product

/**
 * pageUrl and the click callback also go to ProductViewHolder. Only pageUrl is used here.
 */
open class ProductNewBannerViewHolder(itemView: View, private val pageUrl: String, private val callback: (product: Product) -> Unit) :
    ProductViewHolder(itemView, pageUrl, callback) {
    override fun bind(item: Product, position: Int) {
        super.bind(item, position)
        getBinding<FrgHomeBannerBinding>().run {
            this.banner.setImageLoader(object : ImageLoader {
                override fun displayImage(context: Context?, image: Any?, view: ImageView?) {
                    ImageLoadUtils.loadImage(
                        view!!,
                        "$pageUrl${(image as? BannerInfo)?.imgUrl?.imageLink}"
                    )
                }
            })
            this.banner.setImages(item.banners)
            this.banner.start()
        }
    }
}
