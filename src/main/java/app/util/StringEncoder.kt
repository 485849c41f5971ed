package app.util

import android.graphics.Bitmap
import android.util.Base64
import java.io.File

object StringEncoder {
    /**
     * The file at the path as one line of Base64, as images are uploaded.
     */
    fun encode(path: String?): String = Base64.encodeToString(File(path).readBytes(), Base64.NO_WRAP)

    fun scaleBitmap(bitmap: Bitmap, width: Int, height: Int): Bitmap =
        Bitmap.createScaledBitmap(bitmap, width, height, true)
}
