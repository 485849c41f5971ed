/*
 * Runs a barcode scanner in a fragment: it opens the camera on the preview surface, sizes the crop
 * area from the scan view, and loops preview frames through a background decode thread.
 * ScanHandler, created on the thread that calls initCamera, owns a DecodeThread whose
 * DecodeHandler decodes each frame and posts decode_succeeded or decode_failed back. A failed
 * decode requests the next frame; a success stops the loop and hands the text to onScanResult.
 * loadData must run before the first frame arrives, since it builds the reader; onPause shuts the
 * thread down and closes the driver, and onResume restarts everything.
 */
package com.ralvanix.core.view.frg

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.ScaleAnimation
import android.widget.FrameLayout
import androidx.databinding.ViewDataBinding
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.ReaderException
import com.google.zxing.Result
import com.google.zxing.common.HybridBinarizer
import com.ralvanix.core.R
import com.ralvanix.core.view.BaseBindingFragment
import app.logging.util.LogUtil
import lib.zxing.camera.CameraManager
import lib.zxing.camera.decoding.InactivityTimer
import app.util.BeepVibrator
import java.io.IOException
import java.util.Hashtable
import java.util.Vector
import java.util.concurrent.CountDownLatch

abstract class BaseScanFragment<T : ViewDataBinding> : BaseBindingFragment<T>() {
    private lateinit var multiFormatReader: MultiFormatReader
    /**
     * Created in loadData; notified on each result and shut down in onDestroy.
     */
    private var inactivityTimer: InactivityTimer? = null
    /**
     * Non-null only between initCamera and onPause; frame results are posted to it.
     */
    private var handler: ScanHandler? = null
    /**
     * Set by the surface callback so that a later onResume can open the camera at once instead of
     * waiting for surfaceCreated.
     */
    private var hasSurface: Boolean = false

    private var torchOff = true

    /**
     * 待识别帧回调
     */
    private fun decodePreviewFrame(data: ByteArray, width: Int, height: Int) {
        val start = System.currentTimeMillis()
        try {
            val luminance = calcLuminance(data, width, height)
            // Runs on the decode thread; an average luma below 51 is reported as dark.
            onAmbientLightChanged(luminance < 51)
        } catch (e: Exception) {
            LogUtil.d("获取亮度值失败")
        }
        //将预览帧顺时针旋转90度，宽高互换
        var newData = ByteArray(data.size)
        // Only the first width*height bytes, the luma plane, are rotated; the rest of newData
        // stays zero. Pixel (x, y) lands in row x, column height-1-y of a frame that is height
        // wide: with width 4 and height 2, (0,0) goes to index 1 and (3,1) to index 6.
        for (y in 0 until height) {
            for (x in 0 until width)
                newData[x * height + height - y - 1] = data[x + y * width]
        }
        // Width and height are passed swapped to match the rotated frame.
        var source = CameraManager.get().buildLuminanceSource(newData, height, width)
        val binaryBitmap = BinaryBitmap(HybridBinarizer(source))

        var rawResult: Result? = null
        try {
            rawResult = multiFormatReader.decodeWithState(binaryBitmap)
        } catch (e: ReaderException) {
        } finally {
            // Reset in finally so each frame starts from a fresh decoder state, whether or not it
            // decoded.
            multiFormatReader.reset()
        }
        if (rawResult != null) {
            val end = System.currentTimeMillis()
            LogUtil.d("解码结果(${end - start}ms):" + rawResult.toString())

            // The cropped greyscale image travels with the result in the message bundle.
            val message = Message.obtain(handler, R.id.decode_succeeded, rawResult)
            val bundle = Bundle()
            bundle.putParcelable("barcode_bitmap", source.renderCroppedGreyscaleBitmap())
            message.data = bundle
            message.sendToTarget()
        } else {
            val message = Message.obtain(handler, R.id.decode_failed)
            message.sendToTarget()
        }
    }

    //取画面中部约10x10区域计算平均亮度
    private fun calcLuminance(data: ByteArray, width: Int, height: Int): Int {
        // The loops below are inclusive, so a 640x480 frame samples x 315..325 and y 235..245, 11
        // by 11 points.
        val startX = if (width > 10) width / 2 - 5 else 0
        val endX = if (width < 10) width else startX + 10
        val startY = if (height > 10) height / 2 - 5 else 0
        val endY = if (height < 10) height else startY + 10
        var sum = 0
        var count = 0
        var x = startX
        while (x <= endX) {
            var y = startY
            while (y <= endY) {
                // Row y, column x of the luma plane, read unsigned: a grey of equal red, green and
                // blue.
                val grey = data[y * width + x].toInt() and 0xFF
                count++
                sum = (sum + grey * 0.299 + grey * 0.587 + grey * 0.114).toInt()
                y++
            }
            x++
        }
        if (count > 0) {
            return sum / count
        }
        return 0
    }

    /**
     * Called from the decode thread for every frame; the default does nothing.
     */
    protected open fun onAmbientLightChanged(isDark: Boolean) {
    }

    /**
     * 子类实现结果处理逻辑
     */
    protected abstract fun onScanResult(result: String)

    /**
     * 结果处理
     */
    protected open fun handleDecodeResult(rawResult: Result) {
        inactivityTimer?.onActivity()
        // Runs on the ScanHandler's thread after the state has become SUCCESS, so no new frame is
        // requested until restart_preview arrives.
        BeepVibrator(requireActivity()).playAndVibrate(true)
        onScanResult(rawResult.text)
    }

    /**
     * 初始化相机
     */
    private fun initCamera(surfaceHolder: SurfaceHolder) {
        val container = requireView().findViewById<View>(R.id.container)
        //获得扫描初始点，预览图与实际界面比例
        val viewScan = requireView().findViewById<FrameLayout>(R.id.viewScan)
        val lineScan = requireView().findViewById<View>(R.id.ivScan)
        startScanLineAnimation(lineScan)
        try {
            CameraManager.get().openDriver(surfaceHolder)
            //按相机分辨率与界面比例计算裁剪区域大小
            val cameraResolution = CameraManager.get().cameraResolution
            val previewX = cameraResolution.y
            val previewY = cameraResolution.x
            // Scales the scan box from screen pixels to preview pixels: with a 1920x1080 camera, a
            // 1080x2160 container and a 700x700 box, crop is 700 wide and 700*1920/2160 = 622
            // high.
            val cropWidth = viewScan.width * previewX / container.width
            val cropHeight = viewScan.height * previewY / container.height
            setCropWidth(cropWidth)
            setCropHeight(cropHeight)
            CameraManager.cropMarginTop = getCropMarginTop()
        } catch (ioe: IOException) {
            // On failure no ScanHandler is created, so no decode loop starts.
            return
        } catch (e: RuntimeException) {
            return
        }

        if (handler == null) {
            handler = ScanHandler()
        }
    }

    /**
     * Subclasses override this; the value is written straight into CameraManager.cropMarginTop.
     */
    protected open fun getCropMarginTop(): Int {
        return -1
    }

    private fun initDecoder() {
        multiFormatReader = MultiFormatReader()
        val hints = Hashtable<DecodeHintType, Any>(2)
        // The vector starts empty, so the branch always runs and the hint lists ten formats: eight
        // 1D, QR and Data Matrix.
        var decodeFormats: Vector<BarcodeFormat>? = Vector()
        if (decodeFormats!!.isEmpty()) {
            decodeFormats = Vector()

            val PRODUCT_FORMATS = Vector<BarcodeFormat>(5)
            PRODUCT_FORMATS.add(BarcodeFormat.UPC_A)
            PRODUCT_FORMATS.add(BarcodeFormat.UPC_E)
            PRODUCT_FORMATS.add(BarcodeFormat.EAN_13)
            PRODUCT_FORMATS.add(BarcodeFormat.EAN_8)
            val ONE_D_FORMATS = Vector<BarcodeFormat>(PRODUCT_FORMATS.size + 4)
            ONE_D_FORMATS.addAll(PRODUCT_FORMATS)
            ONE_D_FORMATS.add(BarcodeFormat.CODE_39)
            ONE_D_FORMATS.add(BarcodeFormat.CODE_93)
            ONE_D_FORMATS.add(BarcodeFormat.CODE_128)
            ONE_D_FORMATS.add(BarcodeFormat.ITF)

            val QR_CODE_FORMATS = Vector<BarcodeFormat>(1)
            QR_CODE_FORMATS.add(BarcodeFormat.QR_CODE)

            val DATAMATRIX_FORMATS = Vector<BarcodeFormat>(1)
            DATAMATRIX_FORMATS.add(BarcodeFormat.DATA_MATRIX)

            decodeFormats.addAll(ONE_D_FORMATS)
            decodeFormats.addAll(QR_CODE_FORMATS)
            decodeFormats.addAll(DATAMATRIX_FORMATS)
        }
        hints[DecodeHintType.POSSIBLE_FORMATS] = decodeFormats
        multiFormatReader.setHints(hints)
    }

    /**
     * 开启或关闭 闪光灯
     */
    fun toggleTorch(): Boolean {
        if (torchOff) {
            torchOff = false
            CameraManager.get().enableTorch()
        } else {
            torchOff = true
            CameraManager.get().disableTorch()
        }
        return torchOff.not()
    }

    //设置二维码高度
    fun setCropHeight(height: Int) {
        CameraManager.cropHeight = height
    }

    //设置二维码宽度
    fun setCropWidth(width: Int) {
        CameraManager.cropWidth = width
    }

    //扫描对准线上下移动动画
    fun startScanLineAnimation(scanLine: View) {
        // Scales Y from 0 to full height around the top-left pivot, so the line grows downward
        // every 1200 ms and restarts.
        val animation = ScaleAnimation(1.0f, 1.0f, 0.0f, 1.0f)
        animation.repeatCount = Animation.INFINITE
        animation.repeatMode = Animation.RESTART
        animation.interpolator = LinearInterpolator()
        animation.duration = 1200
        scanLine.startAnimation(animation)
    }

    override fun onDestroy() {
        super.onDestroy()
        inactivityTimer?.shutdown()
    }


    override fun onPause() {
        super.onPause()
        if (handler != null) {
            // Blocks until the decode thread has ended, so no frame is decoded after closeDriver
            // below.
            handler!!.quitSync()
            handler!!.removeCallbacksAndMessages(null)
        }
        handler = null
        CameraManager.get().closeDriver()
    }

    override fun onResume() {
        super.onResume()
        val capturePreview = requireView().findViewById<SurfaceView>(R.id.capturePreview)
        val surfaceHolder = capturePreview.holder
        // When the surface survived the pause, the callback will not fire again, so the camera is
        // opened directly.
        if (hasSurface) {
            initCamera(surfaceHolder)
        } else {
            surfaceHolder.addCallback(object : SurfaceHolder.Callback {
                override fun surfaceCreated(holder: SurfaceHolder) {
                    // Guards against opening the camera twice for the same surface.
                    if (!hasSurface) {
                        hasSurface = true
                        initCamera(holder)
                    }
                }

                override fun surfaceDestroyed(holder: SurfaceHolder) {
                    hasSurface = false
                }

                override fun surfaceChanged(
                    holder: SurfaceHolder,
                    format: Int,
                    width: Int,
                    height: Int
                ) {
                }
            })
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS)
        }
    }


    override fun loadData() {
        super.loadData()
        initDecoder()
        CameraManager.initContext(requireContext())
        //扫描标识
        hasSurface = false
        inactivityTimer = InactivityTimer(requireActivity())
    }

    /**
     * 解码线程和Handler
     */
    private inner class DecodeThread : Thread() {

        /**
         * Released once the thread's handler exists; getHandler blocks on it, so callers never get
         * the null handler of a thread still starting.
         */
        private val handlerReady: CountDownLatch = CountDownLatch(1)

        private var handler: Handler? = null
        fun getHandler(): Handler? {
            try {
                handlerReady.await()
            } catch (e: InterruptedException) {
            }

            return handler
        }

        override fun run() {
            Looper.prepare()
            // Built after Looper.prepare, so it binds to this thread's looper and decodes off the
            // main thread.
            handler = DecodeHandler()
            handlerReady.countDown()
            Looper.loop()

        }
    }


    private inner class DecodeHandler : Handler() {

        override fun handleMessage(message: Message) {
            when (message.what) {
                R.id.decode -> decodePreviewFrame(
                    message.obj as ByteArray,
                    message.arg1,
                    message.arg2
                )
                // Ends Looper.loop, which lets run return and join in quitSync finish.
                R.id.quit -> Looper.myLooper()!!.quit()
            }
        }

    }


    private inner class ScanHandler : Handler() {

        private var decodeThread: DecodeThread? = null
        private var state: ScanState? = null

        init {
            decodeThread = DecodeThread()
            decodeThread!!.start()
            // Set to SUCCESS so that requestDecode below passes its guard and starts the first
            // frame request.
            state = ScanState.SUCCESS

            // Start ourselves capturing previews and decoding.
            CameraManager.get().startPreview()
            requestDecode()
        }

        override fun handleMessage(message: Message) {
            when {
                message.what == R.id.auto_focus -> {
                    // Focus is only requested again while frames are still being decoded.
                    if (state == ScanState.PREVIEW) {
                        CameraManager.get().requestAutoFocus(this, R.id.auto_focus)
                    }
                }
                message.what == R.id.restart_preview -> {
                    requestDecode()
                }
                message.what == R.id.decode_succeeded -> {
                    state = ScanState.SUCCESS
                    handleDecodeResult(message.obj as Result)
                }
                message.what == R.id.decode_failed -> {
                    state = ScanState.PREVIEW
                    // Each failed frame asks for the next one, which keeps the loop running until
                    // a success or DONE.
                    CameraManager.get().requestPreviewFrame(decodeThread!!.getHandler(), R.id.decode)
                }
            }
        }

        fun quitSync() {
            // DONE makes requestDecode and the auto_focus branch do nothing from here on.
            state = ScanState.DONE
            decodeThread?.interrupt()
            CameraManager.get().stopPreview()
            // Preview is stopped first so no new frame is queued after the quit message.
            Message.obtain(decodeThread!!.getHandler(), R.id.quit).sendToTarget()
            try {
                decodeThread?.join()
            } catch (e: InterruptedException) {
                e.printStackTrace()
            } finally {
                // Results already posted by the decode thread are dropped so none reach
                // handleDecodeResult after the pause.
                removeMessages(R.id.decode_succeeded)
                removeMessages(R.id.decode_failed)
                removeMessages(R.id.decode)
                removeMessages(R.id.auto_focus)
            }

        }

        private fun requestDecode() {
            // Only starts a cycle after a success; in PREVIEW a cycle is already running and in
            // DONE the scanner has quit.
            if (state == ScanState.SUCCESS) {
                state = ScanState.PREVIEW
                CameraManager.get().requestPreviewFrame(decodeThread!!.getHandler(), R.id.decode)
                CameraManager.get().requestAutoFocus(this, R.id.auto_focus)
            }
        }

    }

    enum class ScanState {
        PREVIEW,

        SUCCESS,

        DONE
    }

}
