/*
 * Robolectric tests of the order screens against the server behind FactoryProvider.api. Orders are
 * created and paid through blocking API calls, then the UI is opened and checked. The UI loads and
 * changes over async requests, so each check polls with waitUntil and lets the main looper run.
 * The internal helpers at the end wrap those API calls and the looper and view plumbing. Each test
 * first starts a logged-in MainAty, and helpers that read main need it set before they run.
 */
package com.braberen.xls.orders

import android.Manifest
import android.content.ClipboardManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.databinding.OrderListItemBaseBinding
import app.network.api.FactoryProvider
import com.braberen.xls.AppLauncher
import com.braberen.xls.AppLauncher.current
import com.braberen.xls.AppLauncher.navController
import com.braberen.xls.AppLauncher.waitUntil
import com.braberen.xls.R
import com.braberen.xls.model.bean.UserInfo
import com.braberen.xls.view.aty.MainAty
import com.braberen.xls.view.dialog.CustomerServiceDialog
import com.braberen.xls.view.fragment.*
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper.idleMainLooper
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** My orders (tabs, pages, delete, pay, detail), the logistics and the invoices. */
@RunWith(RobolectricTestRunner::class)
class OrderTest {
    /**
     * Assigned at the start of each test or by paidDetail; reading it before that throws, since it
     * is lateinit.
     */
    private lateinit var main: MainAty

    /**
     * Selects the tab and runs a second of frames so the pager can create the page. It then finds
     * the page by the tag "f" plus its position, and waits until loaded holds, so callers get a
     * page whose data has arrived. A page missing under that tag fails the cast.
     */
    private fun MyOrderFragment.tab(position: Int, loaded: (OrderListFragment) -> Boolean): OrderListFragment {
        mBinding.tabLayout.getTabAt(position)!!.select()
        frames()
        return (childFragmentManager.findFragmentByTag("f$position") as OrderListFragment).also { waitUntil { loaded(it) } }
    }

    /**
     * Rows counted by the adapter, which can exceed those laid out; item and no only work for
     * laid-out rows, as row throws otherwise.
     */
    private fun OrderListFragment.count() = mBinding.recyclerView.adapter!!.itemCount
    private fun OrderListFragment.item(i: Int) = DataBindingUtil.getBinding<OrderListItemBaseBinding>(row(mBinding.recyclerView, i))!!
    private fun OrderListFragment.no(i: Int) = item(i).orderNoView.text.toString()

    /**
     * The confirm dialog is taken to be the last fragment added to the list's child manager; its
     * right button confirms the delete.
     */
    private fun OrderListFragment.delete(button: View) {
        click(button)
        click((childFragmentManager.fragments.last() as DialogFragment).requireDialog().findViewById(R.id.btnRight))
    }

    /**
     * Gives a paid order of product 1004 and its detail screen. The screen is opened directly with
     * the order number rather than by tapping through the list, and is returned once its number is
     * shown.
     */
    private fun paidDetail(): Pair<String, OrderDetailFragment> {
        main = startLoggedIn().get()
        // moId identifies the order for payment; memberOrderNo is the number that screens take and
        // show.
        val no = placeOrder(1004, 2).also { payOrder(it.moId!!) }.memberOrderNo!!
        navController(main).navigate(R.id.orderDetail, OrderDetailFragmentArgs(no).toBundle())
        idleMainLooper()
        return no to main.on<OrderDetailFragment>().also { waitUntil { it.mBinding.tvOrderNo.text.toString() == no } }
    }

    @Test
    fun myOrdersPageRefreshDeletePayAndOpen() {
        main = startLoggedIn().get()
        // Eleven unpaid orders, one more than the first page holds, so the list has exactly one
        // more page to load.
        repeat(11) { placeOrder(1002, 1) }
        click(mainTab<MeFragment>(main, 3).mBinding.itemOrder)
        val orders = current(main) as MyOrderFragment
        val all = orders.tab(0) { it.count() == 10 }
        val layout = all.mBinding.refreshLayout
        // The load-more call reports that loading started; once all eleven are shown, the same
        // call returns false because nothing is left.
        assertTrue(layout.autoLoadMore())
        frames()
        waitUntil { all.count() == 11 }
        frames()
        assertFalse(layout.autoLoadMore())
        // A newer, paid order, so the refreshed all-orders list must put it first.
        val paid = placeOrder(1004, 1).also { payOrder(it.moId!!) }.memberOrderNo!!
        assertTrue(layout.autoRefresh())
        frames()
        // A refresh reloads only the first page, so the count drops back from 11 to 10. The row
        // shows the number inside a label, so only its end is compared.
        waitUntil { all.no(0).endsWith(paid) && all.count() == 10 }
        // Tab 3 has no orders, so only its empty view appears.
        orders.tab(3) { it.findEmptyView()!!.visibility == View.VISIBLE }
        // a paid order offers delete only, which the server refuses
        val paidTab = orders.tab(2) { it.count() == 1 }
        // Of the three row buttons, only the second is shown for the single paid order.
        assertEquals(listOf(View.GONE, View.VISIBLE, View.GONE), paidTab.item(0).run { listOf(firstButton, secondButton, thirdButton) }.map { it.visibility })
        paidTab.delete(paidTab.item(0).secondButton)
        waitUntil { toast() == "已付款的订单不能删除" }
        // The unpaid tab holds all eleven placed earlier, of which its first page shows ten.
        val unpaid = orders.tab(1) { it.count() == 10 }
        val gone = unpaid.no(0)
        unpaid.delete(unpaid.item(0).firstButton)
        // After deleting, the first row must show a different order than before.
        waitUntil { toast() == main.getString(R.string.delete_order_success) && unpaid.no(0) != gone }
        // The direct query returns ten, one fewer than the eleven unpaid orders placed.
        assertEquals(10, api.orders(userCode, token, 1, 1, 20).blockingFirst().getOrders().size)
        val next = unpaid.no(0)
        click(unpaid.item(0).thirdButton)
        // The pay screen's orderNo argument, formatted the way the row formats it, must match the
        // row's text.
        assertEquals(next, main.getString(R.string.order_no, main.on<OrderPayFragment>().requireArguments().getString("orderNo")))
        navController(main).popBackStack()
        idleMainLooper()
        // Tapping the row itself, not a button, opens the order's detail.
        click(row(unpaid.mBinding.recyclerView, 0))
        assertTrue(current(main) is OrderDetailFragment)
    }

    @Test
    fun logisticsListAndTrackingPage() {
        val (no, detail) = paidDetail()
        // Opens CustomerServiceDialog as a child of the detail screen; exactly one is expected.
        click(detail.mBinding.btnContact)
        // an interrupted permission request answers with no results: no call
        detail.childFragmentManager.fragments.filterIsInstance<CustomerServiceDialog>().single()
            .onRequestPermissionsResult(10001, arrayOf(Manifest.permission.CALL_PHONE), IntArray(0))
        assertNull(shadowOf(main).nextStartedActivity)
        // The paid order must have exactly one shipment; its postid is the number the tracking
        // screen and the clipboard must show.
        val postid = api.getLogistics(userCode, token, no).blockingFirst().getExp().single().postid!!
        click(detail.mBinding.btnExpress)
        val list = main.on<ExpListFragment>().mBinding.recyclerView
        // The shipment list shows the same single shipment.
        waitUntil { list.adapter!!.itemCount == 1 }
        assertEquals("顺丰速运", row(list, 0).findViewById<TextView>(R.id.tvName).text.toString())
        click(row(list, 0))
        val info = current(main) as ExpInfoFragment
        // The tracking page's address is built from the carrier and postid.
        assertEquals("http://www.kuaidi100.com/chaxun?com=shunfeng&nu=$postid", shadowOf(info.mBinding.webView).lastLoadedUrl)
        click(info.mBinding.copyButton)
        assertEquals(postid, main.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text.toString())
    }

    @Test
    fun invoiceWrittenWithAnAddressThenShown() {
        // Only the detail screen is needed; the order number is unused here.
        val detail = paidDetail().second
        click(detail.mBinding.btnSendReceipt)
        val write = main.on<WriteReceiptFragment>().mBinding
        write.etComName.setText("某某科技有限公司")
        // The second choice of the title type turns on the company fields, including the tax
        // number.
        click(write.rgTitleType.getChildAt(1))
        assertEquals(View.VISIBLE, write.layoutCompany.visibility)
        // Committing without a tax number stays on the screen and asks for one.
        shadowOf(main).clickMenuItem(R.id.commit)
        waitUntil { toast() == "请输入税号" }
        write.etTaxNum.setText("91110105MA0000000X")
        click(write.layoutAddress)
        // The address screen opened from the invoice form receives type 2.
        assertEquals(2, current(main).requireArguments().getInt("type"))
        val addresses = main.on<AddressListFragment>().mBinding.recyclerView
        waitUntil { addresses.adapter?.itemCount == 1 }
        // Choosing the single address returns it to the form.
        click(row(addresses, 0))
        assertEquals("建国路88号1号楼1001室", write.tvAddress.text.toString())
        shadowOf(main).clickMenuItem(R.id.commit)
        // The identity check requires the same detail instance to come back, with its button now
        // reading view_receipt.
        waitUntil { current(main) === detail && detail.mBinding.btnSendReceipt.text.toString() == main.getString(R.string.view_receipt) }
        click(detail.mBinding.btnSendReceipt)
        val receipt = main.on<ReceiptInfoFragment>().mBinding
        waitUntil { receipt.receiptTitle.text.toString() == "某某科技有限公司" }
        assertEquals("91110105MA0000000X", receipt.receiptTax.text.toString())
        // The receipt view shows the company title, the tax number and the company title status
        // entered before.
        assertEquals(main.getString(R.string.title_company), receipt.receiptStatus.text.toString())
    }
}

/**
 * Getters, so each use reads FactoryProvider again and follows the current login.
 */
internal val api get() = FactoryProvider.api
internal val userCode get() = (FactoryProvider.loginPresenter.userInfo as UserInfo).userCode
internal val token get() = FactoryProvider.loginPresenter.token

internal fun startLoggedIn() = AppLauncher.startLoggedIn()

/** A main tab, once its page is resumed. */
internal inline fun <reified F : Fragment> mainTab(main: MainAty, position: Int): F {
    // Switches MainAty's bottom tab and lets the pagers settle before the page is looked up.
    main.findViewById<TabLayout>(R.id.tabLayout).getTabAt(position)!!.select()
    AppLauncher.settlePagers(main)
    // Looked up again on each poll, since the page may not exist yet; singleOrNull gives null when
    // there is none or more than one.
    val page = { main.on<MainFragment>().childFragmentManager.fragments.filterIsInstance<F>().singleOrNull() }
    waitUntil { page()?.isResumed == true }
    return page()!!
}

/**
 * Casts the current screen; a different screen throws a ClassCastException.
 */
internal inline fun <reified F> MainAty.on() = current(this) as F
/**
 * Idling after the click runs the navigation and dialogs that the click posted before the caller
 * checks them.
 */
internal fun click(view: View) = view.performClick().also { idleMainLooper() }
/**
 * Advances the main looper by a second of virtual time, so delayed posts such as tab and pager
 * animations run.
 */
internal fun frames() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
internal fun toast(): String? = ShadowToast.getTextOfLatestToast()
internal fun at(main: MainAty) = navController(main).currentDestination!!.id
/**
 * Only rows bound to a view holder can be found; the !! throws for any row that is not laid out.
 */
internal fun row(list: RecyclerView, i: Int) = list.findViewHolderForAdapterPosition(i)!!.itemView
internal fun addToCart(pttId: Long, qty: Int) = api.addToCart(userCode, token, pttId, qty, "1", "1", "CN", 1, 0, 1).blockingFirst()
/**
 * Null when the product has no line in the cart.
 */
internal fun cartQty(pttId: Long) = api.cartList(userCode, token).blockingFirst().getCartProducts().firstOrNull { it.product?.pttId == pttId }?.qty
internal fun order(orderNo: String) = api.orderInfo(userCode, token, orderNo).blockingFirst().orderInfo!!
internal fun payOrder(moId: Long) = api.payOrder(userCode, token, moId.toString()).blockingFirst()

/** An unpaid order to the default address, as the cart and the confirm screen make it. */
internal fun placeOrder(pttId: Long, qty: Int): com.braberen.xls.model.bean.OrderInfo {
    // The steps run in order: the cart line, genOrder, then commitOrder to the first listed
    // address. The returned number is looked up again so callers get moId and memberOrderNo.
    addToCart(pttId, qty)
    api.genOrder(userCode, token).blockingFirst()
    val fabId = api.getAddressList(userCode, token).blockingFirst().getAddressList().first().fabId
    return order(api.commitOrder(userCode, token, fabId).blockingFirst().getOrderNo())
}
