package com.braberen.xls

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.viewpager2.widget.ViewPager2
import com.braberen.xls.stub.ShopServer
import com.braberen.xls.view.aty.MainAty
import com.braberen.xls.view.dialog.MessageDialog
import com.braberen.xls.view.fragment.HomeFragment
import com.orhanobut.hawk.Hawk
import org.greenrobot.eventbus.EventBus
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper

/**
 * Starts the app as Android does (the manifest's launcher activity), answers the permission
 * request it makes as the user would on the system dialog, and follows it on to MainAty. The shop
 * server stand-in runs on the app's base URL and starts each test from its data file.
 */
object AppLauncher {
    const val PHONE = "13800000001"
    const val PASSWORD = "123456"

    fun startServer() {
        // a bus of its own per test: earlier tests' screens stay subscribed to the old one
        EventBus::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }.set(null, null)
        ShopServer.start()
        ShopServer.reset()
    }

    /** Runs the main looper until the condition holds (requests answer on other threads). */
    fun waitUntil(timeoutMs: Long = 10000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            ShadowLooper.idleMainLooper()
            if (condition()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }

    fun launch(grant: Boolean = true): ActivityController<FragmentActivity> {
        val app = RuntimeEnvironment.getApplication()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val activityClass = Class.forName(intent.component!!.className) as Class<FragmentActivity>
        val controller = Robolectric.buildActivity(activityClass, intent).setup()
        val activity = controller.get()
        val request = shadowOf(activity).lastRequestedPermission
        if (request != null) {
            val result = if (grant) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                IntArray(request.requestedPermissions.size) { result })
            // the system's permission screen that the request opened is answered
            while (shadowOf(activity).peekNextStartedActivity()?.action == PackageManager.ACTION_REQUEST_PERMISSIONS) {
                shadowOf(activity).nextStartedActivity
            }
        }
        ShadowLooper.idleMainLooper()
        return controller
    }

    /**
     * A later start (consent given before), optionally with a remembered login that the splash
     * logs in with: returns MainAty as the splash opens it.
     */
    fun startMain(loggedIn: Boolean = false, phone: String = PHONE): ActivityController<MainAty> {
        startServer()
        Hawk.put("first_open_xls", false)
        if (loggedIn) {
            Hawk.put("_nlx_login_name", phone)
            Hawk.put("_nlx_login_pwd", PASSWORD)
        }
        val splash = launch().get()
        var next: Intent? = null
        waitUntil { next = shadowOf(splash).nextStartedActivity; next != null }
        val main = Robolectric.buildActivity(MainAty::class.java, next).setup()
        ShadowLooper.idleMainLooper()
        return main
    }

    /**
     * Finishes the pagers' scrolls that a tab started: Robolectric's frames can leave a smooth
     * scroll settling half-way, where the page it goes to is never resumed.
     */
    fun settlePagers(activity: Activity) {
        fun walk(view: View) {
            if (view is ViewPager2 && view.scrollState != ViewPager2.SCROLL_STATE_IDLE) view.setCurrentItem(view.currentItem, false)
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(activity.window.decorView)
        ShadowLooper.idleMainLooper()
    }

    /** Logged in; Home's unread announcement is closed first, as a user would. */
    fun startLoggedIn(phone: String = PHONE): ActivityController<MainAty> = startMain(loggedIn = true, phone = phone).also { app ->
        val home = current(app.get()).childFragmentManager.fragments.filterIsInstance<HomeFragment>().single().childFragmentManager
        waitUntil { home.fragments.any { it is MessageDialog } }
        home.fragments.filterIsInstance<MessageDialog>().single().requireDialog().findViewById<View>(R.id.ivClose).performClick()
        ShadowLooper.idleMainLooper()
    }

    fun navController(activity: FragmentActivity): NavController =
        (activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment).navController

    /** The fragment that the navigation host shows now. */
    fun current(activity: FragmentActivity): Fragment =
        activity.supportFragmentManager.findFragmentById(R.id.navHostFragment)!!
            .childFragmentManager.primaryNavigationFragment!!
}
