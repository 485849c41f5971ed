/*
 * Banner calls this for each page it creates, passing the item at that page's position.
 */
package com.ralvanix.widget.banner

import android.content.Context
import android.widget.ImageView

/**
 * Banner 加载每一页图片的方式：把 path（图片列表中的一项）显示到 imageView
 */
interface ImageLoader {
    fun displayImage(context: Context?, path: Any?, imageView: ImageView?)
}
