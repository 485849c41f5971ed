/*
 * Decodes a barcode from a photo by halving its size, recycling the original, and running ZXing's
 * MultiFormatReader through a HybridBinarizer. The reader accepts ten formats: four UPC/EAN types,
 * four other one-dimensional types, QR and Data Matrix. Any exception during decoding, including
 * the case where no code is found, is printed and turns into a null result.
 */
@file:JvmName("QrDecoder")

package app.address

import android.graphics.Bitmap
import app.common.decode.BitmapLuminanceSource
import app.util.StringEncoder
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.Result
import com.google.zxing.common.HybridBinarizer
import java.util.Hashtable
import java.util.Vector

fun decode(photo: Bitmap): Result? {
    // Passes half the photo's width and height. The caller's photo is recycled right after, so the
    // caller must not use it once this returns.
    val targetBitmap = StringEncoder.scaleBitmap(photo, photo.width / 2, photo.height / 2)
    photo.recycle()
    val multiFormatReader = MultiFormatReader()

    // 解码的参数
    val hints = Hashtable<DecodeHintType, Any>(2)
    // 可以解析的编码类型
    var decodeFormats = Vector<BarcodeFormat>()
    if (decodeFormats.isEmpty()) {
        decodeFormats = Vector()

        // 这里设置可扫描的类型，我这里选择了都支持
        //构建槟码格式
        val upcEanFormats = Vector<BarcodeFormat>(5)
        upcEanFormats.add(BarcodeFormat.UPC_A)
        upcEanFormats.add(BarcodeFormat.UPC_E)
        upcEanFormats.add(BarcodeFormat.EAN_13)
        upcEanFormats.add(BarcodeFormat.EAN_8)
        //构建类线形码格式
        val oneDFormats = Vector<BarcodeFormat>(upcEanFormats.size + 4)
        oneDFormats.addAll(upcEanFormats)
        oneDFormats.add(BarcodeFormat.CODE_39)
        oneDFormats.add(BarcodeFormat.CODE_93)
        oneDFormats.add(BarcodeFormat.CODE_128)
        oneDFormats.add(BarcodeFormat.ITF)
        //构建二维码
        val qrCodeFormats = Vector<BarcodeFormat>(1)
        qrCodeFormats.add(BarcodeFormat.QR_CODE)
        //构建 DataMatrix
        val dataMatrixFormats = Vector<BarcodeFormat>(1)
        dataMatrixFormats.add(BarcodeFormat.DATA_MATRIX)
        decodeFormats.addAll(oneDFormats)
        decodeFormats.addAll(qrCodeFormats)
        decodeFormats.addAll(dataMatrixFormats)
    }
    // Limiting the reader to these formats stops it trying other ZXing readers.
    hints[DecodeHintType.POSSIBLE_FORMATS] = decodeFormats
    hints[DecodeHintType.CHARACTER_SET] = "UTF8"

    multiFormatReader.setHints(hints)
    var rawResult: Result? = null
    try {

        val source = BitmapLuminanceSource(targetBitmap)
        // decodeWithState uses the hints set just above, rather than resetting them on each call.
        rawResult = multiFormatReader.decodeWithState(BinaryBitmap(HybridBinarizer(source)))
    } catch (e: Exception) {
        e.printStackTrace()
    }



    return rawResult
}
