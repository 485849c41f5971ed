/*
 * Loads an image path into an ImageView with Glide, using the given placeholder and error
 * drawables or else a default mipmap for each. A null path makes no request and shows the
 * placeholder, or the default, right away.
 */
package app.ui

import android.graphics.drawable.Drawable
import android.widget.ImageView
import app.glide.GlideApp
import app.glide.GlideRequest
import com.ralvanix.core.R

/**
 * app.ui
 * @ClassName: ImageLoadUtils
 * @Description:图片加载
 */
object ImageLoadUtils {
    //加载图片
    @JvmStatic
    fun loadImage(
            imageView: ImageView
            , path: String?
            , placeholderDrawable: Drawable? = null
            , errorDrawable: Drawable? = null
            , noCache: Boolean = false)
    {
        path?.let {
            val requestBuilder: GlideRequest<Drawable> = GlideApp.with(imageView).load(it)
            //默认图设置
            if (placeholderDrawable == null || requestBuilder.placeholder(placeholderDrawable) == null) {
                // placeholder() is called inside the condition for its side effect; the default is
                // set only when no drawable was passed or that call returned null.
                requestBuilder.placeholder(R.mipmap.defaultImg)
            }
            //错误图设置
            if (errorDrawable == null || requestBuilder.error(errorDrawable) == null) {
                requestBuilder.error(R.mipmap.defaultImg)
            }
            //缓存设置
            if (noCache)
                requestBuilder.noCache()
            requestBuilder.into(imageView)
        } ?: also {
            if (placeholderDrawable!=null){
                imageView.setImageDrawable(placeholderDrawable)
            }else{
                imageView.setImageResource(R.mipmap.defaultImg)
            }
        }
    }
}
