/*
 * Binds a category row's banner carousel. After the base holder binds the item, it installs an
 * image loader that joins the holder's url with each banner's image link, hands the category's
 * banners to the widget, and starts it. Each bind replaces both the loader and the image list, so
 * a reused holder shows the new item's banners.
 */
package com.braberen.xls.view.adapter.vh

import android.content.Context
import android.view.View
import android.widget.ImageView
import app.databinding.FrgHomeBannerBinding
import app.ui.ImageLoadUtils
import app.ui.adapter.holder.CategoryHolder
import app.logging.util.LogUtil
import com.ralvanix.widget.banner.ImageLoader
import com.braberen.xls.model.bean.BannerInfo
import com.braberen.xls.model.bean.Category
import com.braberen.xls.model.bean.ImageInfo

class HomeBannerViewHolder(itemView: View, url: String) :
    CategoryHolder(itemView, url = url) {
    override fun bind(item: Category, position: Int) {
        super.bind(item, position)
        // Assumes this holder's layout binding is FrgHomeBannerBinding.
        getBinding<FrgHomeBannerBinding>().run {
            this.banner.setImageLoader(object : ImageLoader {
                override fun displayImage(context: Context?, image: Any?, view: ImageView?) {
                    LogUtil.d("图片地址：$url${(image as? ImageInfo)?.imageLink}")
                    // The address is plain concatenation: url "img/" and imageLink "a.png" give
                    // "img/a.png". The view!! throws if the widget passes a null view.
                    ImageLoadUtils.loadImage(view!!, "$url${((image as? BannerInfo)?.imgUrl?.imageLink)}")
                }
            })
            this.banner.setImages(item.banners)
            this.banner.start()
        }
    }
}
