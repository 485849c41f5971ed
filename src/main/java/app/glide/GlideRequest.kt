package app.glide

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.DiskCacheStrategy

/**
 * The app's request builder: Glide's own with the app's noCache option.
 */
class GlideRequest<TranscodeType>(glide: Glide, requestManager: RequestManager, transcodeClass: Class<TranscodeType>, context: Context) :
    RequestBuilder<TranscodeType>(glide, requestManager, transcodeClass, context) {

    /**
     * Neither the disk nor the memory cache keeps the image.
     */
    @Suppress("UNCHECKED_CAST")
    fun noCache(): GlideRequest<TranscodeType> =
        diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true) as GlideRequest<TranscodeType>
}
