package lib.zxing.camera

import android.graphics.Bitmap
import com.google.zxing.LuminanceSource

/**
 * The Y plane of a YUV frame, cropped to the scan box, with a greyscale picture of the crop.
 */
class PlanarYUVLuminanceSource(
    yuvData: ByteArray,
    dataWidth: Int,
    dataHeight: Int,
    left: Int,
    top: Int,
    width: Int,
    height: Int
) : LuminanceSource(width, height) {
    private val source = com.google.zxing.PlanarYUVLuminanceSource(
        yuvData, dataWidth, dataHeight, left, top, width, height, false
    )

    override fun getRow(y: Int, row: ByteArray?): ByteArray = source.getRow(y, row)

    override fun getMatrix(): ByteArray = source.matrix

    fun renderCroppedGreyscaleBitmap(): Bitmap {
        val matrix = source.matrix
        val pixels = IntArray(width * height) {
            val grey = matrix[it].toInt() and 0xff
            -0x1000000 or (grey * 0x00010101)
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
    }
}
