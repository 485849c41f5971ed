package app.core.base.file

import android.content.Context
import java.io.File

object AppCacheDirUtil {
    /**
     * The app's own cache folder, which the file provider shares (cache-path).
     */
    fun getCacheDir(context: Context): File = context.cacheDir
}
