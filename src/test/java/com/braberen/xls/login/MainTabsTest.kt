/*
 * Drives the main screen under Robolectric through its bottom tabs: the login check on the Cart
 * and Me tabs, a login the server no longer accepts, the Me tab's member data and rows, and the
 * version check that runs on start. Each test starts MainAty through AppLauncher and selects tabs
 * through the TabLayout. It then reads the ViewPager2 page, the NavController's destination or
 * MainFragment's child fragments. Background work is awaited with waitUntil, and idleMainLooper
 * runs what the main looper has queued, so most steps pair an action with one of the two.
 */
package com.braberen.xls.login

import android.content.Intent
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import app.network.api.FactoryProvider
import com.base.core.config.Config
import com.braberen.xls.AppLauncher
import com.braberen.xls.AppLauncher.current
import com.braberen.xls.AppLauncher.navController
import com.braberen.xls.AppLauncher.waitUntil
import com.braberen.xls.R
import com.braberen.xls.stub.ShopServer
import com.braberen.xls.view.aty.MainAty
import com.braberen.xls.view.dialog.NewVersionDialog
import com.braberen.xls.view.dialog.UpdateDialog
import com.braberen.xls.view.fragment.*
import com.braberen.xls.vm.MainViewModel
import com.google.android.material.tabs.TabLayout
import com.orhanobut.hawk.Hawk
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper.idleMainLooper
import java.io.File

/** The main tabs' login check, an expired login, the Me tab, the version check on start. */
@RunWith(RobolectricTestRunner::class)
class MainTabsTest {
    /**
     * Selecting a tab goes through the TabLayout as a tap would, so the screen's own tab listener
     * decides whether the page changes. AppLauncher.settlePagers then runs before the caller reads
     * the pager, and the !! fails if the position has no tab.
     */
    private fun select(main: MainAty, position: Int) = main.findViewById<TabLayout>(R.id.tabLayout).getTabAt(position)!!.select().also { AppLauncher.settlePagers(main) }
    /**
     * performClick only queues the work that follows a click, so the looper is idled to let
     * navigation and dialogs land before the next check.
     */
    private fun click(view: View) = view.performClick().also { idleMainLooper() }

    /**
     * The pager's current item is the tab actually shown, which can differ from the tab just
     * selected when a login is demanded instead.
     */
    private fun page(main: MainAty) = main.findViewById<ViewPager2>(R.id.viewPager).currentItem
    /**
     * Dialogs such as NewVersionDialog and UpdateDialog are attached to MainFragment's child
     * manager, so tests search this list for them; the cast fails whenever MainFragment is not the
     * current screen.
     */
    private fun children(main: MainAty) = (current(main) as MainFragment).childFragmentManager.fragments
    /**
     * single() throws unless exactly one MeFragment is attached, which also checks that the Me
     * page was created only once.
     */
    private fun me(main: MainAty) = children(main).filterIsInstance<MeFragment>().single().mBinding

    private fun startLoggedIn(): MainAty = AppLauncher.startLoggedIn().get()

    @Test
    fun cartAndMeAskForLoginWhenLoggedOut() {
        // Started logged out, so only the first two tabs are open without a login.
        val main = AppLauncher.startMain().get()
        select(main, 1)
        assertEquals(1, page(main))
        // Tabs 2 and 3 each push LoginFragment instead of switching pages; after the back press
        // the pager must still show tab 1.
        for (tab in 2..3) {
            select(main, tab)
            assertTrue(current(main) is LoginFragment)
            // The back press is dispatched and the looper idled so the login screen is popped
            // before the page is read.
            main.onBackPressedDispatcher.onBackPressed()
            idleMainLooper()
            assertEquals(1, page(main))
        }
    }

    @Test
    fun expiredLoginLogsOutToHome() {
        val main = startLoggedIn()
        // the server forgets its tokens; the Me tab's member refresh gets the login error
        ShopServer.reset()
        select(main, 3)
        // The member refresh fails on a background call, so the test polls until the login
        // presenter reports the member as logged out.
        waitUntil { !FactoryProvider.loginPresenter.isLoggedIn }
        idleMainLooper()
        // The logout returns the pager to the first tab and removes the stored Hawk key.
        assertEquals(0, page(main))
        assertFalse(Hawk.contains("_nlx_login_pwd"))
        // A second visit to the Me tab now demands a login again.
        select(main, 3)
        assertTrue(current(main) is LoginFragment)
    }

    @Test
    fun meShowsTheMemberAndOpensItsRows() {
        val main = startLoggedIn()
        // renamed since the login (as the nickname screen does): the Me tab reads the member again
        FactoryProvider.api.saveMemberInfo("80000001", FactoryProvider.loginPresenter.token, "新昵称").blockingFirst()
        select(main, 3)
        // The name is polled because the Me tab fetches the member from the server; the cached
        // login data would still hold the old nickname.
        waitUntil { me(main).tvName.text.toString() == "新昵称" }
        assertEquals(main.getString(R.string.member_code, "80000001"), me(main).tvCode.text.toString())
        click(me(main).itemWallet)
        assertEquals(R.id.wallet, navController(main).currentDestination!!.id)
        // Popping back to the main screen makes the Me binding reachable again for the next row.
        navController(main).popBackStack().also { idleMainLooper() }
        // the demo member is certified: the bank row shows the result
        click(me(main).itemBank)
        assertEquals(R.id.addBankResult, navController(main).currentDestination!!.id)
    }

    @Test
    fun newerVersionIsDownloadedAndInstalled() {
        val main = AppLauncher.startMain().get()
        // The version check answers asynchronously, so the test waits for the offer dialog to be
        // attached before touching it.
        waitUntil { children(main).any { it is NewVersionDialog } }
        val offer = children(main).filterIsInstance<NewVersionDialog>().single().requireDialog()
        assertTrue(offer.findViewById<TextView>(R.id.tvInfo).text.contains("修复已知问题"))
        assertTrue(offer.findViewById<View>(R.id.ivClose).isShown)
        offer.findViewById<View>(R.id.btnUpdate).performClick()
        var install: Intent? = null
        // nextStartedActivity hands out each started intent once, so intents that are not VIEW are
        // dropped while polling continues until the install intent appears.
        waitUntil { install = shadowOf(main).nextStartedActivity?.takeIf { it.action == Intent.ACTION_VIEW }; install != null }
        assertEquals("application/vnd.android.package-archive", install!!.type)
        // The APK is handed to the installer through the app's FileProvider, not as a file path.
        assertEquals("content://com.braberen.xls.fileprovider/download/Download/xls-1.1.0.apk", install!!.data.toString())
        // "PK" is the ZIP signature that every APK starts with, so the downloaded file is a real
        // archive and not an error page.
        assertEquals("PK", String(File(Config.getApkPath(main), "xls-1.1.0.apk").readBytes(), 0, 2))
        val update = children(main).filterIsInstance<UpdateDialog>().single().requireDialog()
        // After the download the update dialog shows a full progress bar and the progress text
        // formatted with "0.00" twice.
        assertEquals(100, update.findViewById<ProgressBar>(R.id.pBar).progress)
        assertEquals(main.getString(R.string.update_progress, "0.00", "0.00"), update.findViewById<TextView>(R.id.tvProgress).text.toString())
    }

    @Test
    fun closedDownloadInstallsNothing() {
        val main = AppLauncher.startMain().get()
        waitUntil { children(main).any { it is NewVersionDialog } }
        children(main).filterIsInstance<NewVersionDialog>().single().requireDialog().findViewById<View>(R.id.btnUpdate).performClick()
        (current(main) as MainFragment).childFragmentManager.executePendingTransactions()
        // closed before the download's answer is back
        children(main).filterIsInstance<UpdateDialog>().single().requireDialog().findViewById<View>(R.id.ivClose).performClick()
        // Idle OkHttp dispatcher means the download call has ended or been cancelled, so any
        // install it could trigger would already have been queued.
        waitUntil { FactoryProvider.okHttpClient.dispatcher().runningCallsCount() == 0 }
        idleMainLooper()
        assertFalse(children(main).any { it is UpdateDialog })
        // generateSequence drains every started intent until null, and none of them may be an
        // install.
        assertTrue(generateSequence { shadowOf(main).nextStartedActivity }.none { it.action == Intent.ACTION_VIEW })
    }

    @Test
    fun currentVersionGetsNoOffer() {
        val app = RuntimeEnvironment.getApplication()
        // The installed version code is raised to 2 before launch, so the server's answer offers
        // no update.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).longVersionCode = 2
        val main = AppLauncher.startMain().get()
        // ViewModelProvider on the current fragment returns the MainViewModel already held by that
        // owner, so its versionInfo is the same LiveData the screen observes.
        val versions = ViewModelProvider(current(main))[MainViewModel::class.java].versionInfo
        waitUntil { versions.value != null }
        // The answer arrives with versionRule "0" and no offer dialog is attached.
        assertEquals("0", versions.value!!.versionRule)
        assertFalse(children(main).any { it is NewVersionDialog })
    }
}
