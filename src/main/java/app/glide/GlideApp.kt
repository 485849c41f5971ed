package app.glide

import android.content.Context
import android.view.View
import com.bumptech.glide.Glide

/**
 * Entry point of the app's Glide requests, as Glide's annotation processor would generate it.
 */
object GlideApp {
    @JvmStatic
    fun with(view: View): GlideRequests = GlideRequests(Glide.with(view), view.context)

    @JvmStatic
    fun with(context: Context): GlideRequests = GlideRequests(Glide.with(context), context)
}
