package lib.zxing.camera

import android.content.Context
import android.graphics.Point
import android.hardware.Camera
import android.os.Handler
import android.view.SurfaceHolder
import java.io.IOException
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * Opens the back camera on the scan surface, hands preview frames and autofocus results to the
 * scanner's handlers and cuts the scan box out of a frame.
 */
class CameraManager private constructor(context: Context) {
    private val screenResolution: Point
    private var camera: Camera? = null
    private var previewing = false

    /**
     * Preview size in camera pixels; frames are landscape, so x is the long side.
     */
    var cameraResolution = Point()
        private set

    private var previewHandler: Handler? = null
    private var previewMessage = 0
    private var autoFocusHandler: Handler? = null
    private var autoFocusMessage = 0

    init {
        val metrics = context.resources.displayMetrics
        screenResolution = Point(metrics.widthPixels, metrics.heightPixels)
    }

    /**
     * One frame per request: the frame goes to the handler as (message, width, height, data).
     */
    private val previewCallback = Camera.PreviewCallback { data, _ ->
        previewHandler?.obtainMessage(previewMessage, cameraResolution.x, cameraResolution.y, data)?.sendToTarget()
        previewHandler = null
    }

    private val autoFocusCallback = Camera.AutoFocusCallback { _, _ ->
        autoFocusHandler?.let { it.sendMessageDelayed(it.obtainMessage(autoFocusMessage), AUTO_FOCUS_INTERVAL_MS) }
        autoFocusHandler = null
    }

    @Throws(IOException::class)
    fun openDriver(holder: SurfaceHolder) {
        if (camera == null) {
            val theCamera = Camera.open() ?: throw IOException("no back camera")
            theCamera.setPreviewDisplay(holder)
            val parameters = theCamera.parameters
            cameraResolution = findPreviewSize(parameters)
            parameters.setPreviewSize(cameraResolution.x, cameraResolution.y)
            theCamera.parameters = parameters
            // The screen is portrait; the frames stay landscape and are turned by the decoder
            theCamera.setDisplayOrientation(90)
            camera = theCamera
        }
    }

    /**
     * The supported size nearest to the screen turned landscape.
     */
    private fun findPreviewSize(parameters: Camera.Parameters): Point {
        val longSide = max(screenResolution.x, screenResolution.y)
        val shortSide = min(screenResolution.x, screenResolution.y)
        val size = parameters.supportedPreviewSizes
            ?.minByOrNull { abs(it.width - longSide) + abs(it.height - shortSide) }
            ?: parameters.previewSize
        return Point(size.width, size.height)
    }

    fun closeDriver() {
        camera?.let {
            it.release()
            camera = null
            previewing = false
        }
    }

    fun startPreview() {
        val theCamera = camera
        if (theCamera != null && !previewing) {
            theCamera.startPreview()
            previewing = true
        }
    }

    fun stopPreview() {
        val theCamera = camera
        if (theCamera != null && previewing) {
            theCamera.setOneShotPreviewCallback(null)
            theCamera.stopPreview()
            previewHandler = null
            autoFocusHandler = null
            previewing = false
        }
    }

    fun requestPreviewFrame(handler: Handler?, message: Int) {
        val theCamera = camera
        if (theCamera != null && previewing) {
            previewHandler = handler
            previewMessage = message
            theCamera.setOneShotPreviewCallback(previewCallback)
        }
    }

    fun requestAutoFocus(handler: Handler, message: Int) {
        val theCamera = camera
        if (theCamera != null && previewing) {
            autoFocusHandler = handler
            autoFocusMessage = message
            theCamera.autoFocus(autoFocusCallback)
        }
    }

    fun enableTorch() = setFlashMode(Camera.Parameters.FLASH_MODE_TORCH)

    fun disableTorch() = setFlashMode(Camera.Parameters.FLASH_MODE_OFF)

    private fun setFlashMode(mode: String) {
        val theCamera = camera ?: return
        val parameters = theCamera.parameters
        if (parameters.supportedFlashModes?.contains(mode) == true) {
            parameters.flashMode = mode
            theCamera.parameters = parameters
        }
    }

    /**
     * The scan box of a portrait frame: cropWidth x cropHeight, centred across, and down from the
     * top by cropMarginTop (the box's top margin on screen) or centred when that is below 0.
     */
    fun buildLuminanceSource(data: ByteArray, width: Int, height: Int): PlanarYUVLuminanceSource {
        val cropW = cropWidth.coerceIn(1, width)
        val cropH = cropHeight.coerceIn(1, height)
        val left = (width - cropW) / 2
        val top = if (cropMarginTop < 0) (height - cropH) / 2
        else min(cropMarginTop * height / screenResolution.y, height - cropH)
        return PlanarYUVLuminanceSource(data, width, height, left, top, cropW, cropH)
    }

    companion object {
        private const val AUTO_FOCUS_INTERVAL_MS = 1500L
        private var cameraManager: CameraManager? = null

        /**
         * Scan box size in frame pixels, set by the scanner once the camera is open.
         */
        @JvmStatic
        var cropWidth = 0
        @JvmStatic
        var cropHeight = 0
        @JvmStatic
        var cropMarginTop = -1

        @JvmStatic
        fun initContext(context: Context) {
            if (cameraManager == null) {
                cameraManager = CameraManager(context.applicationContext)
            }
        }

        @JvmStatic
        fun get(): CameraManager = cameraManager!!
    }
}
