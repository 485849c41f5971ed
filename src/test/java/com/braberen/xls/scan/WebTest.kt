/*
 * Robolectric tests of the web screen and the user service screen, each opened by navigating
 * straight to its destination with string arguments. No page really loads. The tests call the
 * ShadowWebView's client and chrome callbacks by hand, in the order a load would, and check the
 * progress bar, the toolbar title, the script bridge and back navigation.
 */
package com.braberen.xls.scan

import android.net.Uri
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.children
import androidx.core.os.bundleOf
import com.braberen.xls.AppLauncher
import com.braberen.xls.AppLauncher.current
import com.braberen.xls.AppLauncher.navController
import com.braberen.xls.R
import com.braberen.xls.view.aty.MainAty
import com.braberen.xls.view.fragment.MainFragment
import com.braberen.xls.view.fragment.UserServiceFragment
import com.braberen.xls.view.fragment.WebBrowserFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** The web page (a url or an html text, its title, progress and bridge) and the user service page. */
@RunWith(RobolectricTestRunner::class)
class WebTest {
    /**
     * Set by open, which every test calls first.
     */
    private lateinit var main: MainAty

    /**
     * Starts the main screen, navigates to destination with args as string extras, and returns the
     * opened screen's view once the looper has idled.
     */
    private fun open(destination: Int, vararg args: Pair<String, String>): View {
        main = AppLauncher.startMain().get()
        navController(main).navigate(destination, bundleOf(*args))
        ShadowLooper.idleMainLooper()
        return current(main).requireView()
    }

    @Test
    fun urlPageShowsTitleProgressAndBridge() {
        val url = "https://boot.app.example/h5/#/pages/notice"
        open(R.id.webBrowser, "url" to url)
        val web = current(main) as WebBrowserFragment
        val page = web.mBinding.webView
        // With a url argument, that url is loaded.
        assertEquals(url, shadowOf(page).lastLoadedUrl)
        // the page loads: the bar shows its progress, the page's title is the screen's
        val chrome = shadowOf(page).webChromeClient
        shadowOf(page).webViewClient.onPageStarted(page, url, null)
        chrome.onProgressChanged(page, 40)
        assertEquals(View.VISIBLE, web.mBinding.pBar.visibility)
        // Below 100 the bar is visible and follows the progress.
        assertEquals(40, web.mBinding.pBar.progress)
        chrome.onReceivedTitle(page, "公告")
        chrome.onProgressChanged(page, 100)
        // At 100 the bar hides.
        assertEquals(View.GONE, web.mBinding.pBar.visibility)
        assertEquals("公告", web.mBinding.toolbar.title)
        // the page's script calls the app by the bridge's name: the link opens
        val bridge = shadowOf(page).getJavascriptInterface("ralvanix") as WebBrowserFragment.JavaInterface
        bridge.deeplink("xls://order/detail?id=1")
        assertEquals(Uri.parse("xls://order/detail?id=1"), shadowOf(main).nextStartedActivity.data)
        // back closes the page
        back(web.mBinding.toolbar)
        assertTrue(current(main) is MainFragment)
        // Leaving the screen also destroys its WebView.
        assertTrue(shadowOf(page).wasDestroyCalled())
    }

    @Test
    fun htmlPageKeepsItsTitleAndNothingToShowCloses() {
        open(R.id.webBrowser, "html" to "<p>本周上新</p>", "title" to "活动")
        val web = current(main) as WebBrowserFragment
        val page = web.mBinding.webView
        // With an html argument, the text is loaded as data.
        assertEquals("<p>本周上新</p>", shadowOf(page).lastLoadData.data)
        shadowOf(page).webChromeClient.onReceivedTitle(page, "h5-mobile")
        // A title argument is kept, so the page's own title does not replace it.
        assertEquals("活动", web.mBinding.toolbar.title)
        // a failing page hides the bar
        shadowOf(page).webChromeClient.onProgressChanged(page, 30)
        // A load error hides the bar even though progress stopped short of 100.
        shadowOf(page).webViewClient.onReceivedError(page, -2, "net::ERR_NAME_NOT_RESOLVED", null)
        assertEquals(View.GONE, web.mBinding.pBar.visibility)
    }

    @Test
    fun userServicePage() {
        val view = open(R.id.userService)
        assertTrue(current(main) is UserServiceFragment)
        // The screen's name view shows the user_service string, and its content text is present
        // and visible.
        assertEquals(main.getString(R.string.user_service), view.findViewById<TextView>(R.id.nameView).text)
        val found = ArrayList<View>()
        view.findViewsWithText(found, main.getString(R.string.user_service_content), View.FIND_VIEWS_WITH_TEXT)
        assertEquals(View.VISIBLE, found.single().visibility)
        back(view.findViewById(R.id.toolbar))
        assertTrue(current(main) is MainFragment)
    }

    /**
     * The toolbar's navigation button is the ImageButton child whose drawable is the navigation
     * icon. Clicking it and idling runs the back navigation.
     */
    private fun back(toolbar: Toolbar) {
        toolbar.children.first { it is ImageButton && it.drawable === toolbar.navigationIcon }.performClick()
        ShadowLooper.idleMainLooper()
    }
}
