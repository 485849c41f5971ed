package app.util

import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import java.io.File
import java.io.FileOutputStream
import java.util.UUID

object FileUtil {

    /**
     * The whole text of an asset, read as UTF-8.
     */
    fun readAsset(context: Context, name: String): String =
        context.assets.open(name).bufferedReader().use { it.readText() }

    /**
     * Writes the bitmap to the file as a JPEG at full quality.
     */
    fun saveBitmap(file: File?, bitmap: Bitmap) {
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
    }

    /**
     * Copies src over dest, making dest's folders first; a failure throws.
     */
    fun copyFile(src: File?, dest: File) {
        src!!.copyTo(dest, true)
    }

    /**
     * The file path of a picked file: a file URI's own path, the media store's path of a content
     * URI, or else a copy of its content in the cache. Null when the content cannot be opened.
     */
    fun uriToPath(context: Context, uri: Uri): String? {
        if (uri.scheme == ContentResolver.SCHEME_FILE) return uri.path
        context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use {
            if (it.moveToFirst() && !it.isNull(0)) return it.getString(0)
        }
        val file = File(context.cacheDir, "${UUID.randomUUID()}.jpg")
        context.contentResolver.openInputStream(uri)?.use { input ->
            file.outputStream().use { input.copyTo(it) }
        } ?: return null
        return file.absolutePath
    }
}
