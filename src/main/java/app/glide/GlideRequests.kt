package app.glide

import android.content.Context
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager

/**
 * Starts [GlideRequest]s on a [RequestManager], which ties them to the view's lifecycle.
 */
class GlideRequests(private val requestManager: RequestManager, private val context: Context) {

    fun load(string: String?): GlideRequest<Drawable> =
        GlideRequest(Glide.get(context), requestManager, Drawable::class.java, context).apply { load(string) }
}
