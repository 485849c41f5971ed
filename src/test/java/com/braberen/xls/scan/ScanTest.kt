/*
 * Robolectric tests of reading a referral link from a QR code into the register screen's
 * invitation field. openScan walks from the logged-out Me tab to the register screen and grants
 * the camera permission, leaving ScanFragment open. One test then feeds the camera a hand-built
 * preview frame. Another feeds the gallery pick a PNG served by the shadow content resolver. The
 * last decodes the referral dialog's own code back into its link. A successful scan returns to
 * RegisterFragment with the link's userCode filled in.
 */
package com.braberen.xls.scan

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.hardware.Camera
import android.net.Uri
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.SurfaceView
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.address.QrCodeHelper
import app.address.decode
import app.network.api.FactoryProvider
import com.braberen.xls.AppLauncher
import com.braberen.xls.AppLauncher.current
import com.braberen.xls.AppLauncher.waitUntil
import com.braberen.xls.R
import com.braberen.xls.model.bean.UserInfo
import com.braberen.xls.view.aty.MainAty
import com.braberen.xls.view.dialog.TjDialog
import com.braberen.xls.view.fragment.RegisterFragment
import com.braberen.xls.view.fragment.ScanFragment
import com.google.android.material.tabs.TabLayout
import lib.zxing.camera.CameraManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream

/** Scanning an invitation code on the register screen: by the camera, from the gallery; the QR image. */
@RunWith(RobolectricTestRunner::class)
class ScanTest {
    /**
     * The expected invitation is this link's userCode value; the referral test swaps in the
     * logged-in user's code.
     */
    private val link = "http://boot.shop.example/h5/#/pages/boot/boot?userCode=80000001"

    /** From the start: the Me tab asks for a login, its register link, the scan button (allowed). */
    private fun openScan(): MainAty {
        val main = AppLauncher.startMain().get()
        main.findViewById<TabLayout>(R.id.tabLayout).getTabAt(3)!!.select()
        ShadowLooper.idleMainLooper()
        val found = ArrayList<View>()
        // Collects every view whose text contains the register string; the tip is the one whose
        // text is a Spanned with a clickable link.
        current(main).requireView().findViewsWithText(found, main.getString(R.string.register), View.FIND_VIEWS_WITH_TEXT)
        val tip = found.map { (it as TextView).text }.filterIsInstance<Spanned>().first()
        // Runs the link's single ClickableSpan directly to open the register screen.
        tip.getSpans(0, tip.length, ClickableSpan::class.java).single().onClick(found[0])
        ShadowLooper.idleMainLooper()
        (current(main) as RegisterFragment).mBinding.btnScan.performClick()
        // The scan button asked for a permission. It is granted in the shadow application and
        // answered with zeros, which is PERMISSION_GRANTED for each entry, so the scan screen
        // opens.
        val request = shadowOf(main).lastRequestedPermission
        shadowOf(main.application).grantPermissions(*request.requestedPermissions)
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size))
        ShadowLooper.idleMainLooper()
        assertTrue(current(main) is ScanFragment)
        return main
    }

    private fun invitation(main: MainAty): String {
        // A decoded code closes the scan screen, so the field is read only once the register
        // screen is current again.
        waitUntil { current(main) is RegisterFragment }
        return (current(main) as RegisterFragment).mBinding.invitationInput.text.toString()
    }

    @Test
    fun cameraFrameWithCodeFillsInvitation() {
        val main = openScan()
        val view = current(main).requireView()
        // Creating the fake surface runs the scan screen's callbacks, which open the camera; the
        // Camera is then read from CameraManager's private field.
        val holder = shadowOf(view.findViewById<SurfaceView>(R.id.capturePreview)).fakeSurfaceHolder
        holder.callbacks.toList().forEach { it.surfaceCreated(holder) }
        val camera = CameraManager::class.java.getDeclaredField("camera")
            .apply { isAccessible = true }.get(CameraManager.get()) as Camera
        // a landscape NV21 frame, white, with the code where the screen's scan box shows it
        val w = CameraManager.get().cameraResolution.x
        val h = CameraManager.get().cameraResolution.y
        val box = view.findViewById<View>(R.id.viewScan)
        // The preview is landscape and the screen portrait, so screen x maps to camera rows (h
        // over the width) and screen y to camera columns (w over the height).
        val sx = h.toFloat() / view.width
        val sy = w.toFloat() / view.height
        // The code covers 70% of the scan box's scaled width and is centred on the box.
        val size = (box.width * sx * 0.7f).toInt()
        val code = QrCodeHelper.encode(link, size, size, 1, Color.WHITE, Color.BLACK, null)!!
        val left = ((box.left + box.width / 2) * sx).toInt() - size / 2
        val top = ((box.top + box.height / 2) * sy).toInt() - size / 2
        // NV21 holds w*h luma bytes and then w*h/2 chroma bytes. Filling every byte with -1, that
        // is 0xff, gives a white frame into which only luma is written.
        val frame = ByteArray(w * h * 3 / 2) { -1 }
        for (i in 0 until size) for (j in 0 until size) {
            // turned back: portrait (col, row) is landscape (row, h - 1 - col)
            frame[(h - 1 - (left + i)) * w + top + j] = (code.getPixel(i, j) and 0xff).toByte()
        }
        shadowOf(camera).invokePreviewCallback(frame)
        assertEquals("80000001", invitation(main))
        // A successful decode also releases the camera.
        assertTrue(shadowOf(camera).isReleased)
    }

    @Test
    fun galleryPictureIsDecoded() {
        val main = openScan()
        val toolbar = current(main).requireView().findViewById<Toolbar>(R.id.toolbar)
        // a picture without a code: the scan screen stays and says so
        pick(main, toolbar, Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) })
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("图片获取失败,请重试", ShadowToast.getTextOfLatestToast())
        assertTrue(current(main) is ScanFragment)
        // the referral code's picture
        pick(main, toolbar, QrCodeHelper.builder(link).into(null)!!)
        assertEquals("80000001", invitation(main))
    }

    /**
     * Taps the gallery item, checks that an ACTION_PICK was started, and returns the picture as a
     * PNG under a content uri.
     */
    private fun pick(main: MainAty, toolbar: Toolbar, picture: Bitmap) {
        assertTrue(toolbar.menu.performIdentifierAction(R.id.menuPhoto, 0))
        val request = shadowOf(main).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_PICK, request.action)
        // The bitmap's hash makes the uri differ for each picture, so a second pick does not reuse
        // the first picture's stream.
        val uri = Uri.parse("content://media/external/images/media/${picture.hashCode()}")
        val png = ByteArrayOutputStream().also { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(main.contentResolver).registerInputStream(uri, ByteArrayInputStream(png.toByteArray()))
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, Intent().setData(uri))
    }

    @Test
    fun referralQrCodeReadsBack() {
        val main = AppLauncher.startMain(loggedIn = true).get()
        val user = FactoryProvider.loginPresenter.userInfo as UserInfo
        // The referral dialog is built for the logged-in user and shown from the current screen.
        val dialog = TjDialog(user)
        dialog.showDialog(current(main).childFragmentManager)
        ShadowLooper.idleMainLooper()
        val image = dialog.requireDialog().findViewById<ImageView>(R.id.ivScanCode)
        val bitmap = (image.drawable as BitmapDrawable).bitmap
        // The dialog's image must decode to the link with this user's code.
        assertEquals(link.replace("80000001", user.userCode), decode(bitmap.copy(bitmap.config!!, false))!!.text)
        // An empty text gives no image.
        assertNull(QrCodeHelper.builder("").into(null))
    }
}
