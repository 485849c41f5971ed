/*
 * Shared helpers for the member screens, plus tests that open those screens from the Me tab.
 * openLoggedIn starts logged in and navigates by an action id. screen and page wait for the
 * navigated fragment or for a ViewPager2 page to be resumed, and the RecyclerView helpers read
 * rows that are laid out. pull drives SmartRefreshLayout as a user's drag does and reports whether
 * it started. MembersTest also calls ShopServer over plain HTTP to create orders for a team
 * member, so a refresh then shows the new data.
 */
package com.braberen.xls.members

import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.braberen.xls.AppLauncher
import com.braberen.xls.AppLauncher.current
import com.braberen.xls.AppLauncher.navController
import com.braberen.xls.AppLauncher.waitUntil
import com.braberen.xls.R
import com.braberen.xls.stub.ShopServer
import com.braberen.xls.view.aty.MainAty
import com.braberen.xls.view.fragment.*
import com.google.gson.Gson
import com.ralvanix.core.view.BaseBindingFragment
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper.idleMainLooper
import java.net.URL
import java.util.concurrent.TimeUnit

/** Logged in as the phone's member from the start, the home popup closed: the Me tab's row's action. */
fun openLoggedIn(action: Int, phone: String = AppLauncher.PHONE): MainAty {
    // The looper is idled after navigate so the destination fragment is attached before the caller
    // looks for it.
    val main = AppLauncher.startLoggedIn(phone).get()
    navController(main).navigate(action)
    idleMainLooper()
    return main
}

/**
 * reified is needed so the `is T` check can be made at run time; the helper polls until the
 * navigated screen becomes current.
 */
inline fun <reified T : Fragment> MainAty.screen(): T {
    waitUntil { current(this) is T }
    return current(this) as T
}

/** The pager's page at the position, once laid out and shown. */
fun Fragment.page(position: Int): Fragment {
    // FragmentStateAdapter tags each page "f" followed by its item id, which equals the position
    // with the default ids. The poll idles 100 ms of looper time per round until that page is
    // resumed.
    AppLauncher.settlePagers(requireActivity())
    waitUntil { idleMainLooper(100, TimeUnit.MILLISECONDS); childFragmentManager.findFragmentByTag("f$position")?.isResumed == true }
    return childFragmentManager.findFragmentByTag("f$position")!!
}

/**
 * Fails with a cast or null error for fragments that are not BaseBindingFragment or have no empty
 * view.
 */
fun Fragment.isEmptyShown() = (this as BaseBindingFragment<*>).findEmptyView()!!.visibility == View.VISIBLE

/**
 * Only rows that are laid out have a view holder; the !! fails for rows scrolled off or not yet
 * bound.
 */
fun RecyclerView.row(position: Int): View = findViewHolderForAdapterPosition(position)!!.itemView

fun RecyclerView.text(position: Int, id: Int) = row(position).findViewById<TextView>(id).text.toString()

/**
 * Waits for the exact count and then idles, so the new rows are bound before they are read.
 */
fun RecyclerView.waitRows(n: Int) = waitUntil { adapter!!.itemCount == n }.also { idleMainLooper() }

/** A pull as the user makes it; false when not allowed. */
fun SmartRefreshLayout.pull(loadMore: Boolean): Boolean {
    // Starts the layout's own refresh or load-more with no delay. A false result means the layout
    // refused, for example when no more data is left.
    val started = if (loadMore) autoLoadMore(0, 1, 1f, false) else autoRefresh(0, 1, 1f, false)
    // Each round advances the looper by one second until the layout is back in state None, so the
    // request has answered and the finish animation has ended.
    if (started) waitUntil { idleMainLooper(1, TimeUnit.SECONDS); state == RefreshState.None }
    return started
}

/** Achievement, share award, friends and the referral page, opened from the Me tab. */
@RunWith(RobolectricTestRunner::class)
class MembersTest {
    /**
     * GETs a server path, parses the JSON into a Map and returns its "resultMessage", which may be
     * a map, a list or null.
     */
    private fun call(path: String): Any? =
        Gson().fromJson(URL(ShopServer.baseUrl() + path).readText(), Map::class.java)["resultMessage"]

    /** 80000002, whom the demo member recommended, buys and pays n orders of 12 PV each. */
    private fun friendBuys(n: Int) {
        // The friend logs in to get a token; the user id and token form the query that every later
        // call reuses.
        val q = "userId=80000002&token=" + (call("mobileLogin/api/gettoken/13800000002/123456") as Map<*, *>)["token"]
        // Gson reads JSON numbers as Double, hence the cast here and toLong when the id is put in
        // the order request.
        val fabId = ((call("JmiAddrBook/api/getJmiAddrBook?$q") as List<*>)[0] as Map<*, *>)["fabId"] as Double
        // Each round adds product 1015 to the cart, places the order to the first address and pays
        // the first order number returned.
        repeat(n) {
            call("mobileCart/api/addToCart?$q&productId=1015&orderType=4")
            val no = ((call("jpoMemberOrderform/api/addJpoMemberOrder?$q&fabId=${fabId.toLong()}") as Map<*, *>)["memberOrderNo"] as List<*>)[0]
            call("mobilePay/api/payOrder?$q&orderId=$no")
        }
    }

    @Test
    fun achievementShowsLevelGroupPvAndMonths() {
        val main = openLoggedIn(R.id.actionToAchievement)
        val b = main.screen<AchievementFragment>().mBinding
        // the team's paid orders: 470 + 60 PV in May and June by 80000002, 30 by 80000003, 71 by 80000004
        waitUntil { b.tvGroupPv.text.toString() == "631.00" }
        assertEquals(R.mipmap.level1, shadowOf(b.ivLevel.drawable).createdFromResId)
        assertTrue(b.root.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.menuAchievement, 0))
        val list = main.screen<AchievementListFragment>().mBinding
        list.recyclerView.waitRows(2)
        // Newest month first: its 161.00 is 60 + 30 + 71, and the older row's 470.00 brings the
        // total to 631.00.
        assertEquals("2024-06 161.00 470.00", list.recyclerView.run { text(0, R.id.tvPeriod) + " " + text(0, R.id.tvGroupPv) + " " + text(1, R.id.tvGroupPv) })
        assertFalse(current(main).isEmptyShown())
        // a refresh shows this month's new order at the top
        friendBuys(1)
        assertTrue(list.refreshLayout.pull(loadMore = false))
        // One new order adds a third row with the order's 12 PV.
        assertEquals(3, list.recyclerView.adapter!!.itemCount)
        assertEquals("12.00", list.recyclerView.text(0, R.id.tvGroupPv))
    }

    @Test
    fun shareAwardsPageByPage() {
        val main = openLoggedIn(R.id.actionToShareAward)
        val b = main.screen<ShareAwardFragment>().mBinding
        // Three awards exist before the friend's eight new orders, making 11.
        b.recyclerView.waitRows(3)
        friendBuys(8)
        assertTrue(b.refreshLayout.pull(loadMore = false))
        // The refresh's first page holds 10 of the 11 awards.
        assertEquals(10, b.recyclerView.adapter!!.itemCount)
        // newest first: 10% of the order's PV
        assertEquals(main.getString(R.string.members_award_bonus, "1.20"), b.recyclerView.text(0, R.id.infoView3))
        // Loading more brings the 11th; a further pull has nothing left and returns false.
        assertTrue(b.refreshLayout.pull(loadMore = true))
        assertEquals(11, b.recyclerView.adapter!!.itemCount)
        assertFalse(b.refreshLayout.pull(loadMore = true))
    }

    @Test
    fun friendsCountedAndListedByLevel() {
        val main = openLoggedIn(R.id.actionToMyFriends)
        val b = main.screen<MyFriendsFragment>().mBinding
        // The level tabs are built once the counts arrive, so the test waits for both.
        waitUntil { b.tabLayout.tabCount == 2 }
        // the VIP level first
        assertEquals(main.getString(R.string.members_level_vip, 1), b.tabLayout.getTabAt(0)!!.text)
        assertEquals(main.getString(R.string.members_level_normal, 1), b.tabLayout.getTabAt(1)!!.text)
        b.tabLayout.getTabAt(1)!!.select()
        // page waits until the second page is resumed before its list is read.
        val list = (current(main).page(1) as FriendsListFragment).mBinding.recyclerView
        list.waitRows(1)
        assertEquals("王五 1", list.text(0, R.id.tvName) + " " + list.text(0, R.id.tvIndex))
    }

    @Test
    fun referralPageCarriesTheMemberCode() {
        val main = openLoggedIn(R.id.actionToTj)
        val web = main.screen<TjFragment>().requireView().findViewById<WebView>(R.id.webView)
        // The referral page is loaded with the member's code as its last query value.
        assertTrue(shadowOf(web).lastLoadedUrl.endsWith("/h5/#/pages/boot/boot?userCode=80000001"))
    }

    @Test
    fun memberWithoutTeamOrMessagesSeesEmptyLists() {
        // This member has no team, orders or messages, so every list shows its empty view.
        val main = openLoggedIn(R.id.actionToAchievement, "13800000004")
        val b = main.screen<AchievementFragment>().mBinding
        waitUntil { b.tvGroupPv.text.toString() == "0.00" }
        assertEquals(R.mipmap.level0, shadowOf(b.ivLevel.drawable).createdFromResId)
        // Both the achievement list and the share award screen are opened in turn; each must show
        // its empty view.
        for (destination in listOf(R.id.actionMenuAchievement, R.id.actionToShareAward)) {
            navController(main).navigate(destination)
            waitUntil { current(main).isEmptyShown() }
        }
        navController(main).navigate(R.id.actionToMyFriends)
        val friends = main.screen<MyFriendsFragment>().mBinding
        waitUntil { friends.tabLayout.tabCount == 2 }
        assertEquals(main.getString(R.string.members_level_normal, 0), friends.tabLayout.getTabAt(1)!!.text)
        // The normal level counts 0 and its page shows the empty view.
        current(main).page(0).let { waitUntil { it.isEmptyShown() } }
        // no announcement read yet, no message written
        navController(main).navigate(R.id.actionToMessageCenter)
        val centre = main.screen<MessageCenterFragment>()
        // The second and third tabs of the message centre are both empty for this member.
        for (tab in 1..2) {
            centre.mBinding.tabLayout.getTabAt(tab)!!.select()
            centre.page(tab).let { waitUntil { it.isEmptyShown() } }
        }
    }
}
