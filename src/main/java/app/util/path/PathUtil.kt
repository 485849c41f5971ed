package app.util.path

import android.content.Context
import java.io.File

object PathUtil {
    /**
     * The path of a folder under the app's own files, e.g. "file/image"; the folder may not exist
     * yet.
     */
    fun getPath(context: Context, dir: String): String = File(context.filesDir, dir).absolutePath
}
