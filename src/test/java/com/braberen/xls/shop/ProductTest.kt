/*
 * Robolectric tests of the product detail screen, opened through HomeFragmentDirections from a
 * main screen started by startMain. Each test opens a product by id, waits for its data to be
 * bound, and then drives the SkuDialog opened by buy now or add to cart. It checks the outcome on
 * the cart tab, in a toast, or as a redirect to login. settle runs after each test, so requests
 * still under way finish before the next test starts.
 */
package com.braberen.xls.shop

import android.Manifest
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.braberen.xls.AppLauncher.current
import com.braberen.xls.AppLauncher.navController
import com.braberen.xls.AppLauncher.waitUntil
import com.braberen.xls.R
import com.braberen.xls.view.adapter.CartAdapter
import com.braberen.xls.view.aty.MainAty
import com.braberen.xls.view.dialog.CallDialog
import com.braberen.xls.view.dialog.SkuDialog
import com.braberen.xls.view.directions.HomeFragmentDirections
import com.braberen.xls.view.fragment.*
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** The product page: detail, the quantity dialog, buy now and add to cart, the service call. */
@RunWith(RobolectricTestRunner::class)
class ProductTest {
    /**
     * Waits for the dispatcher to have no running calls.
     */
    @After
    fun after() = settle()

    private fun open(main: MainAty, pttId: Long): ProductFragment {
        navController(main).navigate(HomeFragmentDirections.toProductDetail(pttId))
        ShadowLooper.idleMainLooper()
        val page = current(main) as ProductFragment
        // A non-null bound product means the detail request has answered.
        waitUntil { page.mBinding.product != null }
        return page
    }

    private fun sku(page: ProductFragment, button: View): View {
        button.performClick()
        ShadowLooper.idleMainLooper()
        // The dialog's decor view, so its quantity and confirm views can be found by id.
        return page.childFragmentManager.fragments.filterIsInstance<SkuDialog>().single().requireDialog().window!!.decorView
    }

    private fun confirm(page: ProductFragment, button: View) = sku(page, button).findViewById<View>(R.id.btnSure).performClick()

    /** The Cart tab's lines: product, quantity. */
    private fun cartTab(main: MainAty): List<Pair<Long?, Int>> {
        // Both cart routes return to MainFragment with pager item 2, which holds the cart.
        waitUntil { current(main) is MainFragment }
        val tabs = current(main)
        assertEquals(2, (tabs as MainFragment).mBinding.viewPager.currentItem)
        var cart: CartAdapter? = null
        // The cart page and its data arrive later, so each poll looks the adapter up again.
        waitUntil {
            cart = tabs.childFragmentManager.fragments.filterIsInstance<CartFragment>().firstOrNull()
                ?.mBinding?.recyclerView?.adapter as? CartAdapter
            cart?.hasData() == true
        }
        // Pairs of product id and quantity, in the adapter's order.
        return cart!!.getData()!!.map { it.product?.pttId to it.qty }
    }

    @Test
    fun detailAndAddToCart() {
        val main = startMain()
        val page = open(main, 1005)
        val b = page.mBinding
        assertEquals("维生素C泡腾片 20片", b.nameText.text.toString())
        assertTrue(b.priceText.text.contains("39.90"))
        assertEquals("P1005", b.pnoText.text.toString())
        assertEquals(2, b.product!!.productImages!!.size)
        // The description is loaded as HTML with a base URL and contains the product name in bold.
        assertTrue(shadowOf(b.webView).lastLoadDataWithBaseURL.data.contains("<p><b>维生素C泡腾片 20片</b></p>"))
        val dialog = sku(page, b.btnAddToCart)
        val size = dialog.findViewById<TextView>(R.id.tvSize)
        val add = dialog.findViewById<TextView>(R.id.tvAdd)
        val sure = dialog.findViewById<View>(R.id.btnSure)
        // shows in the price colour under its white text
        assertEquals(main.getColor(R.color.shop_price), sure.backgroundTintList!!.getColorForState(sure.drawableState, 0))
        assertEquals("1", size.text.toString())
        // Six taps from 1 stop at the limit of 5, and the plus button is then disabled.
        repeat(6) { add.performClick() }
        // at most the product's limit of 5
        assertEquals("5", size.text.toString())
        assertFalse(add.isEnabled)
        // Typed values above the limit are put back to 5, including one too large for an Int.
        size.setText("9")
        assertEquals("5", size.text.toString())
        size.setText("99999999999")
        assertEquals("5", size.text.toString())
        dialog.findViewById<TextView>(R.id.tvDel).performClick()
        assertEquals("4", size.text.toString())
        // Confirming adds 4 and stays on the product screen.
        sure.performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "已加入购物车" }
        assertTrue(current(main) is ProductFragment)
        assertTrue(shadowOf(main).clickMenuItem(R.id.menuCart))
        assertEquals(listOf(1005L to 4), cartTab(main))
    }

    @Test
    fun buyNowOpensCartAndServiceCall() {
        val main = startMain()
        val page = open(main, 1001)
        page.mBinding.tvServiceTel.performClick()
        ShadowLooper.idleMainLooper()
        val call = page.childFragmentManager.fragments.filterIsInstance<CallDialog>().single()
        // an interrupted permission request answers with no results: no call
        call.onRequestPermissionsResult(10001, arrayOf(Manifest.permission.CALL_PHONE), IntArray(0))
        assertNull(shadowOf(main).nextStartedActivity)
        shadowOf(main.application).grantPermissions(Manifest.permission.CALL_PHONE)
        // With the permission granted, tapping the first number starts an ACTION_CALL.
        call.requireDialog().findViewById<RecyclerView>(R.id.recyclerView).click(0)
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_CALL, intent.action)
        assertEquals("tel:4001234567", intent.dataString)
        // Buy now adds one of the product and opens the cart tab, where it is the only line.
        confirm(page, page.mBinding.btnBuyNow)
        assertEquals(listOf(1001L to 1), cartTab(main))
    }

    @Test
    fun loggedOutIsSentToLogin() {
        // Logged out, both the cart menu and buy now open the login screen instead.
        val main = startMain(loggedIn = false)
        val page = open(main, 1001)
        assertTrue(shadowOf(main).clickMenuItem(R.id.menuCart))
        ShadowLooper.idleMainLooper()
        assertTrue(current(main) is LoginFragment)
        // Returns to the product screen so the buy-now path can be checked as well.
        navController(main).navigateUp()
        ShadowLooper.idleMainLooper()
        confirm(page, page.mBinding.btnBuyNow)
        ShadowLooper.idleMainLooper()
        assertTrue(current(main) is LoginFragment)
    }

    @Test
    fun serverRefusals() {
        val main = startMain()
        // Each product id is refused by the server on add to cart with its own toast; navigating
        // up returns to the start before the next product is opened.
        for ((id, message) in listOf(1020L to "商品已售罄", 1009L to "仅VIP会员可购买该专区商品")) {
            val page = open(main, id)
            confirm(page, page.mBinding.btnAddToCart)
            waitUntil { ShadowToast.getTextOfLatestToast() == message }
            navController(main).navigateUp()
        }
        // An unknown id shows a toast instead of a product.
        navController(main).navigate(HomeFragmentDirections.toProductDetail(9999))
        waitUntil { ShadowToast.getTextOfLatestToast() == "商品不存在" }
    }
}
