/*
 * Robolectric tests of the Home and Classic tabs and of search, plus internal helpers that
 * ProductTest in this package also uses. The helpers start the main screen, wait for HTTP calls to
 * drain, click a list row, and read which product was opened. The tests open a tab, wait for its
 * data, switch category, page with the refresh layout, and open a product from a list, checking
 * its productId argument.
 */
package com.braberen.xls.shop

import android.view.View
import android.view.View.MeasureSpec
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.network.api.FactoryProvider
import app.ui.adapter.HomeBannerAdapter
import app.ui.adapter.ProductAdapter
import com.braberen.xls.AppLauncher
import com.braberen.xls.AppLauncher.current
import com.braberen.xls.AppLauncher.navController
import com.braberen.xls.AppLauncher.waitUntil
import com.braberen.xls.R
import com.braberen.xls.view.adapter.HomeNewAdapter
import com.braberen.xls.view.aty.MainAty
import com.braberen.xls.view.fragment.*
import com.google.android.material.tabs.TabLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

/**
 * Blocks until the main screen has started, logged in unless told otherwise.
 */
internal fun startMain(loggedIn: Boolean = true): MainAty = AppLauncher.startMain(loggedIn).get()

/** Lets the requests under way be answered before the next test resets the server. */
internal fun settle() = waitUntil { FactoryProvider.okHttpClient.dispatcher().runningCallsCount() == 0 }

/**
 * Measures and lays out the list at exactly 1080 by 5000 px, so that rows down to the given
 * position have view holders. It then clicks the row and idles for the navigation it posts.
 */
internal fun RecyclerView.click(position: Int) {
    measure(1080 or MeasureSpec.EXACTLY, 5000 or MeasureSpec.EXACTLY)
    layout(0, 0, 1080, 5000)
    findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    ShadowLooper.idleMainLooper()
}

internal fun openedProduct(main: MainAty): Long {
    waitUntil { current(main) is ProductFragment }
    // The product screen's productId argument is the id that was opened.
    return current(main).requireArguments().getLong("productId")
}

/** The Home and Classic tabs and the search page. */
@RunWith(RobolectricTestRunner::class)
class ShopTest {
    @After
    fun after() = settle()

    private fun <T : Fragment> tab(main: MainAty, position: Int, type: Class<T>): T {
        main.findViewById<TabLayout>(R.id.tabLayout).getTabAt(position)!!.select()
        AppLauncher.settlePagers(main)
        // Throws unless exactly one page of the type is among the current screen's child
        // fragments.
        return current(main).childFragmentManager.fragments.filterIsInstance(type).single()
    }

    /** A pull; false when not allowed. */
    private fun SmartRefreshLayout.pull(loadMore: Boolean): Boolean {
        // Starts at once, with a duration of 1 and a drag rate of 1, and not as an animation only.
        // The layout returns false when it will not start, for example once no more data is
        // marked.
        val started = if (loadMore) autoLoadMore(0, 1, 1f, false) else autoRefresh(0, 1, 1f, false)
        // Moves the looper on a second at a time until the layout is back to its idle state, so
        // the request has answered.
        if (started) waitUntil { ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); state == RefreshState.None }
        return started
    }

    @Test
    fun homeTabsProductsPagingAndDetail() {
        val main = startMain()
        val b = tab(main, 0, HomeFragment::class.java).mBinding
        // Five category tabs, the first for the home page itself.
        waitUntil { b.viewType.childCount == 5 }
        assertEquals("首页营养保健美容护肤家居日用食品饮料",
            (0 until 5).joinToString("") { b.viewType.getChildAt(it).findViewById<TextView>(R.id.tvType).text })
        // the banner row and a row per category
        assertEquals(5, (b.recyclerView.adapter as HomeNewAdapter).itemCount)
        // Choosing a category replaces the adapter with a grid whose first row is the banner.
        b.viewType.getChildAt(1).performClick()
        assertTrue(b.viewType.getChildAt(1).isSelected)
        val grid = b.recyclerView.adapter as HomeBannerAdapter
        val first = (1001L..1006L).toList()
        assertEquals(first, grid.getData()!!.drop(1).map { it.pttId }) // under the banner row
        // the next page is empty: nothing added, and the end reached
        assertTrue(b.refreshLayout.pull(loadMore = true))
        // One banner row plus six products: the empty page added nothing.
        assertEquals(7, grid.itemCount)
        // No more pages, so another load is not started.
        assertFalse(b.refreshLayout.pull(loadMore = true))
        // a refresh shows the first page again
        assertTrue(b.refreshLayout.pull(loadMore = false))
        assertEquals(first, grid.getData()!!.drop(1).map { it.pttId })
        // The end stays reached after a refresh, since that page brings no more.
        assertFalse(b.refreshLayout.pull(loadMore = true))
        b.viewType.getChildAt(0).performClick()
        // Back on the first category, the home adapter returns before another category is chosen.
        waitUntil { b.recyclerView.adapter is HomeNewAdapter }
        b.viewType.getChildAt(2).performClick()
        b.recyclerView.click(2)
        assertEquals(1008L, openedProduct(main))
    }

    @Test
    fun homeUserIconAndSearch() {
        val main = startMain()
        val home = tab(main, 0, HomeFragment::class.java).mBinding
        home.ivUser.performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(current(main) is PersonalFragment)
        navController(main).navigateUp()
        ShadowLooper.idleMainLooper()
        home.viewSearch.performClick()
        ShadowLooper.idleMainLooper()
        val search = current(main) as SearchFragment
        val b = search.mBinding
        // an empty keyword is not sent: the hint says what to enter
        b.etKeyword.setText("  ")
        b.tvSearch.performClick()
        assertEquals("请输入商品名称", ShadowToast.getTextOfLatestToast())
        b.etKeyword.setText("没有的商品")
        // The keyboard's search action searches the same way as the search button; a keyword that
        // matches nothing shows the empty view.
        b.etKeyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitUntil { search.findEmptyView()!!.visibility == View.VISIBLE }
        b.etKeyword.setText("蛋白粉")
        b.tvSearch.performClick()
        // This keyword matches three products, and the empty view hides.
        waitUntil { b.recyclerView.adapter!!.itemCount == 3 }
        assertEquals(View.GONE, search.findEmptyView()!!.visibility)
        b.recyclerView.click(1)
        assertEquals(1002L, openedProduct(main))
    }

    @Test
    fun classicGroupsCategoryProducts() {
        val main = startMain()
        val b = tab(main, 1, ClassicFragment::class.java).mBinding
        val right = b.rightRecyclerView.adapter as ProductAdapter
        // The right list groups its products under their parent category and fills after the first
        // request answers.
        waitUntil { right.groups?.isNotEmpty() == true }
        assertEquals(4, b.leftRecyclerView.adapter!!.itemCount)
        assertEquals(listOf("营养保健"), right.groups!!.map { it.parent })
        assertEquals((1001L..1006L).toList(), right.groups!![0].child.map { it.pttId })
        // one page only: nothing more to load
        assertFalse(b.refreshLayout.pull(loadMore = true))
        b.leftRecyclerView.click(1)
        // Choosing the second category replaces the right list's single group.
        waitUntil { right.groups!![0].parent == "美容护肤" }
        // the member's prices: the VIP-only product is not listed
        assertEquals(listOf(1007L, 1008L, 1010L, 1011L), right.groups!!.single().child.map { it.pttId })
        assertTrue(b.refreshLayout.pull(loadMore = false))
        // A refresh returns the same four products.
        assertEquals(4, right.groups!!.single().child.size)
        b.rightRecyclerView.click(2)
        assertEquals(1008L, openedProduct(main))
    }
}
