/*
 * Tests the splash start through AppLauncher. Each test gets a fresh event bus and reset
 * ShopServer data, then launches the manifest's launcher activity with its permission request
 * already answered. The consent dialog of the first open is then checked. Agreeing writes false to
 * Hawk's first_open_xls, starts MainAty and finishes the splash, so a second launch skips the
 * dialog. Declining finishes without starting anything, and a denied permission still reaches the
 * dialog.
 */
package com.braberen.xls

import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.braberen.xls.view.aty.MainAty
import com.braberen.xls.view.aty.SplashAty
import com.braberen.xls.view.dialog.SecretDialog
import com.orhanobut.hawk.Hawk
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.junit.Before
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper

/**
 * The start: the launcher activity, the permission request, the first-open consent dialog and
 * the way on to MainAty.
 */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    /**
     * Runs before every test, so each one starts on a new bus and fresh server data.
     */
    @Before
    fun server() = AppLauncher.startServer()

    private fun launch(): ActivityController<FragmentActivity> = AppLauncher.launch()

    /**
     * Looks among the child fragments of the activity's first fragment and gives null when the
     * start went straight on without the dialog.
     */
    private fun secretDialog(activity: FragmentActivity): SecretDialog? =
        activity.supportFragmentManager.fragments.first().childFragmentManager.fragments
            .filterIsInstance<SecretDialog>().firstOrNull()

    @Test
    fun launcherActivityIsTheSplash() {
        val app = RuntimeEnvironment.getApplication()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(SplashAty::class.java.name, intent.component!!.className)
    }

    @Test
    fun firstStartAsksConsentAndAgreeingOpensMain() {
        val activity = launch().get()
        val dialog = secretDialog(activity)
        assertNotNull(dialog)
        val agree = dialog!!.requireDialog().findViewById<TextView>(R.id.tvAgree)
        agree.performClick()
        ShadowLooper.idleMainLooper()
        // true is only the default Hawk.get returns for a missing key, so false here proves the
        // flag was written.
        assertEquals(false, Hawk.get("first_open_xls", true))
        assertEquals(MainAty::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)

        // the second start skips the dialog and goes on to MainAty
        val second = launch().get()
        assertNull(secretDialog(second))
        var next: android.content.Intent? = null
        // The second start opens MainAty only after a wait, so the main looper is run until the
        // splash has started it.
        AppLauncher.waitUntil { next = shadowOf(second).nextStartedActivity; next != null }
        assertEquals(MainAty::class.java.name, next!!.component!!.className)
    }

    @Test
    fun decliningClosesWithoutMain() {
        val activity = launch().get()
        secretDialog(activity)!!.requireDialog().findViewById<TextView>(R.id.tvNotAgree).performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(activity.isFinishing)
        assertNull(shadowOf(activity).nextStartedActivity)
        // Still the default: declining never writes the flag, so the next start asks again.
        assertEquals(true, Hawk.get("first_open_xls", true))
    }

    @Test
    fun deniedPermissionsStillGoOn() {
        val activity = AppLauncher.launch(grant = false).get()
        assertNotNull(secretDialog(activity))
        // The dialog shows and the splash stays open even though every permission was refused.
        assertFalse(activity.isFinishing)
    }
}
