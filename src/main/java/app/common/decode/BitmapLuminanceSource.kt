/*
 * Converts the whole bitmap to grey bytes once, at construction, and answers every row and matrix
 * request from that one array.
 */
package app.common.decode

import android.graphics.Bitmap
import com.google.zxing.LuminanceSource

/**
 * The grey levels of a bitmap, (r + 2g + b) / 4 per pixel, for the ZXing readers.
 */
class BitmapLuminanceSource(bitmap: Bitmap) : LuminanceSource(bitmap.width, bitmap.height) {
    private val luminances: ByteArray

    init {
        val pixels = IntArray(width * height)
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height)
        // Alpha is dropped; e.g. white 0xFFFFFFFF gives (255 + 510 + 255) / 4 = 255, stored as the
        // byte -1.
        luminances = ByteArray(pixels.size) {
            val pixel = pixels[it]
            (((pixel shr 16 and 0xff) + 2 * (pixel shr 8 and 0xff) + (pixel and 0xff)) / 4).toByte()
        }
    }

    override fun getRow(y: Int, row: ByteArray?): ByteArray {
        val line = if (row == null || row.size < width) ByteArray(width) else row
        System.arraycopy(luminances, y * width, line, 0, width)
        return line
    }

    /**
     * The internal array itself, not a copy.
     */
    override fun getMatrix(): ByteArray = luminances
}
