package com.braberen.xls

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import androidx.fragment.app.DialogFragment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import com.braberen.xls.stub.ShopServer
import java.io.File

/**
 * The start command (README): starts the shop server stand-in, launches the manifest's launcher
 * activity as Android would and writes a PNG of what it shows (a dialog drawn over its activity)
 * to the file named by -Dscreen (default target/screen.png).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        ShopServer.start()
        val activity = AppLauncher.launch().get()
        ShadowLooper.idleMainLooper()
        val decor = activity.window.decorView
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        decor.draw(canvas)
        activity.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
            .filterIsInstance<DialogFragment>().mapNotNull { it.dialog?.window?.decorView }
            .forEach { dialog ->
                canvas.drawColor(Color.argb(100, 0, 0, 0))
                canvas.save()
                canvas.translate((decor.width - dialog.width) / 2f, (decor.height - dialog.height) / 2f)
                dialog.draw(canvas)
                canvas.restore()
            }
        val out = File(System.getProperty("screen", "target/screen.png")).absoluteFile
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screen written to $out")
    }
}
