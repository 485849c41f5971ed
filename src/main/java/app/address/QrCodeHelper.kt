/*
 * Builds QR code bitmaps, with an optional logo drawn over the middle. Builder holds the colours
 * and logo and passes them to encode at a fixed 800 x 800 size with a 1-module margin; into then
 * shows the result in an ImageView. encode asks scaleLogo to shrink the logo, has ZXing build the
 * module matrix at the final size, and paints each pixel from either the logo or the matrix.
 * toBitmap renders a Drawable logo into a Bitmap so encode can read its pixels.
 */
package app.address

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import java.util.Hashtable
import kotlin.math.min

object QrCodeHelper {

    /**
     * The bitmap is made at exactly the drawable's intrinsic size, so the drawable must report a
     * positive width and height. ARGB_8888 keeps the alpha channel of a non-opaque drawable. An
     * opaque one uses RGB_565, which takes half the memory per pixel.
     */
    @JvmStatic
    fun toBitmap(drawable: Drawable): Bitmap {
        val width = drawable.intrinsicWidth
        val height = drawable.intrinsicHeight
        val config = if (drawable.opacity != PixelFormat.OPAQUE)
            Bitmap.Config.ARGB_8888
        else
            Bitmap.Config.RGB_565
        val bitmap = Bitmap.createBitmap(width, height, config)
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, width, height)
        drawable.draw(canvas)
        return bitmap
    }

    /**
     * Defaults are an 800 x 800 code with a 1-module margin. Set modules are painted with
     * foregroundColor and unset ones with backgroundColor.
     */
    class Builder(private val content: CharSequence) {
        var backgroundColor = Color.WHITE
        var foregroundColor = Color.BLACK
        private var size = 800
        private var margin = 1
        /**
         * Read only when into runs, so it can be set at any time before that.
         */
        var logo : Drawable? = null

        fun setBackgroundColor(backgroundColor: Int) : Builder {
            this.backgroundColor = backgroundColor
            return this
        }

        fun setForegroundColor(foregroundColor : Int) : Builder {
            this.foregroundColor = foregroundColor
            return this
        }

        fun setLogo(logo: Drawable?) : Builder {
            this.logo = logo
            return this
        }

        /**
         * A null view still builds and returns the bitmap. The result is null when encode returns
         * null, for example when the content is empty.
         */
        fun into(view: ImageView?) : Bitmap? {
            val bitmap = encode(content, size, size, margin, backgroundColor, foregroundColor, logo?.let { toBitmap(it) })
            view?.setImageBitmap(bitmap)
            return bitmap
        }
    }

    fun builder(text: CharSequence) : Builder {
        return Builder(text)
    }

    /**
     * Returns null for null or empty content, or when ZXing throws a WriterException. Otherwise it
     * returns a width x height ARGB_8888 bitmap.
     */
    fun encode(
        content: CharSequence?,
        width: Int,
        height: Int,
        margin: Int,
        backgroundColor: Int,
        foregroundColor: Int,
        logo: Bitmap?
    ): Bitmap? {
        // 加载位图logo的bitmap对象，进行相应的拉伸处理(logo的位图等属性视具体情况而定)
        try {
            if (null == content || "" == content || content.length < 1) {
                return null
            }

            val logoScaled = scaleLogo(logo, width, height)

            // logo数据
            var logoLeft = 0
            var logoTop = 0
            var logoWidth = 0
            var logoHeight = 0
            if (null != logoScaled) {
                logoWidth = logoScaled.width
                logoHeight = logoScaled.height
                // This centres the logo. For example, an 800-wide code with a 160-wide logo gives
                // logoLeft 320, so the logo covers x 320..479.
                logoLeft = (width - logoWidth) / 2
                logoTop = (height - logoHeight) / 2
            } else {
                logoLeft = width / 2
                logoTop = height / 2
            }
            // 配置参数
            val hints = Hashtable<EncodeHintType, Any?>()
            // UTF-8 lets non-ASCII content be encoded; ZXing adds an ECI marker for it.
            hints[EncodeHintType.CHARACTER_SET] = "utf-8"
            hints[EncodeHintType.MARGIN] = margin
            // 容错级别
            hints[EncodeHintType.ERROR_CORRECTION] = ErrorCorrectionLevel.H

            // 1.生成二维矩阵,编码时指定大小,不要生成了图片以后再进行缩放,这样会模糊导致识别失败
            val matrix = QRCodeWriter().encode(content.toString(), BarcodeFormat.QR_CODE, width, height, hints)

            // 2.二维矩阵转为一维像素数组,也就是一直横着排了
            val pixels = IntArray(width * height)
            var y = 0
            while (y < height) {
                for (x in 0 until width) {
                    // lgo内容
                    if (null != logoScaled && x >= logoLeft &&
                        x < logoLeft + logoWidth &&
                        y >= logoTop &&
                        y < logoTop + logoHeight) {
                        // Logo pixels are read in the logo's own coordinates; for example, code
                        // pixel (330, 325) with logoLeft and logoTop of 320 reads logo pixel (10,
                        // 5).
                        var pixelLogo = logoScaled
                            .getPixel(x - logoLeft, y - logoTop)
                        // Only a fully transparent black pixel (value 0) lets the QR module show
                        // through. Any other value is copied as it is, with no blending, even when
                        // it is partly transparent.
                        if (pixelLogo == 0) {
                            pixelLogo = if (matrix.get(x, y)) foregroundColor else backgroundColor
                        }
                        // Pixels are stored row by row, so (x, y) goes to y * width + x, the
                        // layout setPixels expects with stride width.
                        pixels[y * width + x] = pixelLogo
                    } else {
                        // 5.像素数组
                        if (matrix.get(x, y))
                            pixels[y * width + x] = foregroundColor
                        else
                            pixels[y * width + x] = backgroundColor
                    }
                }
                y++
            }
            // 4.生成一个bitmap，像素数组长度必须是width * height
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height)
            return bitmap
        } catch (e: WriterException) {
            e.printStackTrace()
            return null
        }

    }

    /** 对logo图片进行缩放处理  */
    fun scaleLogo(logo: Bitmap?, width: Int, height: Int): Bitmap? {
        // Fits the logo inside one fifth of the code in each direction and keeps its aspect ratio
        // by using the smaller of the two scale factors. For example, an 800 x 800 code with a 400
        // x 200 logo gives factors 0.4 and 0.8, so the logo is scaled by 0.4 to 160 x 80. The
        // final true asks for filtered scaling.
        if (null == logo) return null
        // 获取图片的宽高
        val logoWidth = logo.width
        val logoHeight = logo.height
        val scaleWidth: Float
        val scaleHeight: Float
        val scale = 5f
        // logo大小为二维码整体大小的1/5
        scaleWidth = width * 1.0f / scale / logoWidth
        scaleHeight = height * 1.0f / scale / logoHeight

        var ratio = min(scaleWidth, scaleHeight)
        val matrix = Matrix()
        matrix.postScale(ratio, ratio)
        return Bitmap.createBitmap(logo, 0, 0, logo.width, logo.height, matrix,
            true)

    }

}
