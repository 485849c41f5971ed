/*
 * Covers the Cart tab, order confirmation and payment while logged in. Each test assigns the
 * ActivityController from startLoggedIn, so main reads the live activity and the controller can
 * pause and resume it. Cart lines are added through the API and then changed through the row
 * buttons and the count dialog, and totals are polled because each change goes to the server and
 * back. Orders are paid by balance, card or the payment SDK's result, and balance and order status
 * are checked on the server afterwards.
 */
package com.braberen.xls.orders

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.braberen.xls.AppLauncher.current
import com.braberen.xls.AppLauncher.navController
import com.braberen.xls.AppLauncher.waitUntil
import com.braberen.xls.R
import com.braberen.xls.model.bean.CartProduct
import com.braberen.xls.model.bean.OrderInfo
import com.braberen.xls.view.aty.MainAty
import com.braberen.xls.view.dialog.AlterProductCountDialog
import com.braberen.xls.view.fragment.*
import com.ralvanix.core.view.dialog.LoadingDialog
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper.idleMainLooper
import java.math.BigDecimal

/** The Cart tab, the confirm screen and the payment. */
@RunWith(RobolectricTestRunner::class)
class CartTest {
    /**
     * Must be assigned before main is read; the getter then always returns the controller's
     * current activity.
     */
    private lateinit var app: ActivityController<MainAty>
    private val main get() = app.get()

    /**
     * Opens the Cart tab and waits until the list holds exactly the given number of lines.
     */
    private fun cart(lines: Int) = mainTab<CartFragment>(main, 2).also { waitUntil { it.mBinding.recyclerView.adapter!!.itemCount == lines } }
    private fun CartFragment.line(i: Int, id: Int) = row(mBinding.recyclerView, i).findViewById<View>(id)
    private fun CartFragment.total() = mBinding.tvCount.text.toString()
    /**
     * last() takes the newest count dialog in case an earlier one is still attached.
     */
    private fun CartFragment.dialog() = childFragmentManager.fragments.filterIsInstance<AlterProductCountDialog>().last().requireDialog()

    private fun pay(order: OrderInfo): OrderPayFragment {
        // The order pay screen is opened directly with the order's id, number and amount2; the !!
        // fails when amount2 is null.
        navController(main).navigate(R.id.orderPay, OrderPayFragmentArgs(order.moId.toString(), order.memberOrderNo, order.amount2!!).toBundle())
        idleMainLooper()
        // The balance label is awaited, so the screen has loaded the member's 5000.00 before any
        // payment is tried.
        return main.on<OrderPayFragment>().also { waitUntil { it.mBinding.labelFee3.text.contains("5000.00") } }
    }

    /** The payment SDK's screen in front: the app pauses, then gets the SDK's answer. */
    private fun answer(payResult: String): String {
        // Pausing first matches the SDK's screen being in front, so the result arrives between
        // onPause and onResume as on a device.
        app.pause()
        shadowOf(main).callOnActivityResult(10, Activity.RESULT_OK, Intent().putExtra("pay_result", payResult))
        app.resume()
        idleMainLooper()
        return main.on<PayResultFragment>().mBinding.tvResult.text.toString()
    }

    @Test
    fun cartQuantitiesDeletesAndTotals() {
        app = startLoggedIn()
        addToCart(1001, 2)
        addToCart(1005, 1)
        val cart = cart(2)
        // Two of 1001 and one of 1005 total 835.90; one more 1001 adds 398.00 to reach 1233.90.
        assertEquals("¥ 835.90", cart.total())
        click(cart.line(0, R.id.addView))
        waitUntil { cart.total() == "¥ 1233.90" }
        assertEquals(3, cartQty(1001))
        click(cart.line(0, R.id.sizeView))
        // Entering 0 in the count dialog deletes the line, leaving only 1005 at 39.90.
        cart.dialog().findViewById<EditText>(R.id.etCount).setText("0")
        click(cart.dialog().findViewById(R.id.tvSure))
        waitUntil { cart.total() == "¥ 39.90" }
        assertNull(cartQty(1001))
        click(cart.line(0, R.id.removeView))
        waitUntil { cart.mBinding.emptyViewId.visibility == View.VISIBLE }
        assertEquals("¥ 0.00", cart.total())
        // With an empty cart the settle button only shows a toast and stays on the main screen.
        click(cart.mBinding.btnSettle)
        assertEquals(main.getString(R.string.please_select_product), toast())
        assertEquals(R.id.main, at(main))
    }

    @Test
    fun quantityLimitStockAndProduct() {
        app = startLoggedIn()
        addToCart(1005, 3)
        addToCart(1002, 1)
        val cart = cart(2)
        click(cart.line(0, R.id.sizeView))
        // Three taps from 3 would make 6, but the quantity is stored as 5, its limit.
        repeat(3) { click(cart.dialog().findViewById(R.id.tvAdd)) }
        click(cart.dialog().findViewById(R.id.tvSure))
        waitUntil { cartQty(1005) == 5 }
        // at its limit of 5 the refreshed row offers no more steps
        assertTrue(cart.mBinding.refreshLayout.autoRefresh())
        // The refresh is given frames to run before the rebuilt row's add button is checked.
        frames()
        waitUntil { !cart.line(0, R.id.addView).isEnabled }
        click(cart.line(1, R.id.sizeView))
        // 201 exceeds the 200 in stock, so the change is refused and the total stays 367.50: five
        // of 1005 at 199.50 plus 1002 at 168.00.
        cart.dialog().findViewById<EditText>(R.id.etCount).setText("201")
        click(cart.dialog().findViewById(R.id.tvSure))
        waitUntil { toast() == "库存不足，仅剩200件" }
        assertEquals("¥ 367.50", cart.total())
        // at the limit the quantity can still go down
        assertTrue(cart.line(0, R.id.delView).isEnabled && cart.line(0, R.id.sizeView).isEnabled)
        click(cart.line(0, R.id.delView))
        waitUntil { cartQty(1005) == 4 }
        // Tapping the row itself opens the product page for that line's product.
        click(row(cart.mBinding.recyclerView, 0))
        assertEquals(1005L, main.on<ProductFragment>().requireArguments().getLong("productId"))
    }

    @Test
    fun confirmDefaultOrChosenAddressAndPayByBalance() {
        app = startLoggedIn()
        // A second address is saved as not default, so the confirm screen first shows the default
        // one.
        api.saveAddress(userCode, token, null, "310000", "310100", "310104", "漕溪北路1号", "李雷", mobiletele = "13900000009", isDefault = "0").blockingFirst()
        addToCart(1001, 2)
        click(cart(1).mBinding.btnSettle)
        waitUntil { at(main) == R.id.sureOrder }
        with(main.on<SureOrderFragment>().mBinding) {
            waitUntil { tvAddress.text.toString() == "建国路88号1号楼1001室" && tvTotal.text.toString() == "¥ 796.00" }
        }
        with(main.on<SureOrderFragment>()) {
            // a line without its product adds nothing to the total
            val lines = adapter.getData()!!
            // A line with only a quantity and no product is appended; the total must stay 796, two
            // of 1001.
            cartViewModel.cartProducts.value = ArrayList(lines + CartProduct(qty = 1))
            assertEquals(0, BigDecimal("796").compareTo(viewModel.totalPriceField.get()))
            // The original lines are restored before leaving for the address list.
            cartViewModel.cartProducts.value = lines
            click(mBinding.addressLayout)
        }
        assertEquals(1, main.on<AddressListFragment>().requireArguments().getInt("type"))
        val list = main.on<AddressListFragment>().mBinding.recyclerView
        waitUntil { list.adapter?.itemCount == 2 }
        // Picks the newly saved address's row by its name, whatever its position.
        click((0..1).map { row(list, it) }.single { it.findViewById<TextView>(R.id.tvName).text == "李雷" })
        val sure = main.on<SureOrderFragment>()
        assertEquals("漕溪北路1号", sure.mBinding.tvAddress.text.toString())
        waitUntil { sure.adapter.itemCount == 1 }
        click(sure.mBinding.btnCommit)
        waitUntil { at(main) == R.id.orderPay }
        with(main.on<OrderPayFragment>().mBinding) {
            waitUntil { labelFee3.text.toString() == main.getString(R.string.balance_format, "5000.00") }
            // tvTip1 chooses the balance before submitting.
            click(tvTip1)
            click(tvSubmit)
        }
        waitUntil { at(main) == R.id.payResult }
        val result = main.on<PayResultFragment>()
        val no = result.requireArguments().getString("orderNo")!!
        waitUntil { result.mBinding.tvStatus.text.endsWith(main.getString(R.string.has_pay)) }
        assertEquals(main.getString(R.string.pay_success), result.mBinding.tvResult.text.toString())
        assertEquals("漕溪北路1号", order(no).address!!.address)
        // 5000.00 less the 796.00 order leaves 4204.00 on the server.
        assertEquals("4204.00", api.getBalance(userCode, token).blockingFirst().balance)
        click(result.mBinding.btnOrder)
        assertEquals(no, main.on<OrderDetailFragment>().requireArguments().getString("orderNo"))
    }

    @Test
    fun cardPaymentAnswersUnpaid() {
        app = startLoggedIn()
        val placed = placeOrder(1002, 1)
        val pay = pay(placed)
        // The card option is preselected when the pay screen opens.
        assertTrue(pay.mBinding.tvTip2.isSelected)
        click(pay.mBinding.tvSubmit)
        // The SDK's answer is sent only after the loading dialog has gone.
        waitUntil { pay.childFragmentManager.fragments.none { it is LoadingDialog } }
        assertEquals(main.getString(R.string.pay_unpaid), answer("fail"))
        // A failed card answer leaves the order's status "1" on the server.
        assertEquals("1", order(placed.memberOrderNo!!).status)
        click(main.on<PayResultFragment>().mBinding.btnHome)
        assertEquals(R.id.main, at(main))
    }

    @Test
    fun shortBalanceMissingAlipayAndAnswerOfSuccess() {
        app = startLoggedIn()
        // Thirteen of 1001 cost 5174.00, more than the 5000.00 balance, so the label switches to
        // its short format.
        val pay = pay(placeOrder(1001, 13))
        assertEquals(main.getString(R.string.balance_short_format, "5000.00"), pay.mBinding.labelFee3.text.toString())
        click(pay.mBinding.tvTip1)
        click(pay.mBinding.tvSubmit)
        assertEquals(main.getString(R.string.balance_not_enough), toast())
        // tvTip4 selects a payment app that Robolectric does not have installed, so only a toast
        // follows.
        click(pay.mBinding.tvTip4)
        click(pay.mBinding.tvSubmit)
        assertEquals(main.getString(R.string.alipay_is_not_install), toast())
        // Tapping the short balance label opens the recharge screen.
        click(pay.mBinding.labelFee3)
        assertEquals(R.id.recharge, at(main))
        navController(main).popBackStack()
        idleMainLooper()
        // After returning from recharge, a SUCCESS answer from the SDK shows payment success.
        assertEquals(main.getString(R.string.pay_success), answer("SUCCESS"))
    }
}
