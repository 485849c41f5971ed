package com.braberen.xls.account

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.CheckBox
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.network.api.FactoryProvider
import com.braberen.xls.AppLauncher
import com.braberen.xls.AppLauncher.current
import com.braberen.xls.AppLauncher.waitUntil
import com.braberen.xls.R
import com.braberen.xls.model.bean.UserInfo
import com.braberen.xls.view.aty.MainAty
import com.braberen.xls.view.fragment.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream

/** Addresses (list, add and edit with the area picker, default, delete, choosing) and the bank certification. */
@RunWith(RobolectricTestRunner::class)
class AddressTest {
    private fun str(id: Int) = RuntimeEnvironment.getApplication().getString(id)

    private fun has(v: View, text: String) = ArrayList<View>().also { v.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty()
    private fun RecyclerView.row(text: String): View {
        waitUntil { (0 until childCount).any { has(getChildAt(it), text) } }
        return (0 until childCount).map { getChildAt(it) }.first { has(it, text) }
    }
    private fun MainAty.list() = view(R.id.recyclerView) as RecyclerView
    private fun MainAty.rowTap(text: String, id: Int) { list().row(text).findViewById<View>(id).performClick(); ShadowLooper.idleMainLooper() }

    /** Taps the rows of the open picker dialog (area or bank) one after the other. */
    private fun MainAty.pick(vararg rows: String) {
        waitUntil { FactoryProvider.areaManager.provinces.isNotEmpty() }
        val dialog = current(this).childFragmentManager.fragments.filterIsInstance<DialogFragment>().last()
        rows.forEach {
            dialog.requireDialog().findViewById<RecyclerView>(R.id.recyclerView).row(it).performClick()
            ShadowLooper.idleMainLooper()
        }
    }

    private fun addSecond() {
        val user = FactoryProvider.loginPresenter.userInfo as UserInfo
        FactoryProvider.api.saveAddress(user.userCode!!, FactoryProvider.loginPresenter.token, null, "310000", "310100", "310104",
            "漕溪北路1号", "李雷", mobiletele = "13911112222", isDefault = "0").blockingFirst()
    }

    @Test
    fun addAndEditWithAreaPicker() {
        val main = me()
        main.tap(R.id.itemAddress)
        main.at<AddressListFragment>()
        main.list().row("张三")
        main.tap(R.id.addButton)
        main.at<AddAddressFragment>()
        main.type(R.id.nameInput, "李雷")
        main.type(R.id.mobileInput, "13911112222")
        main.type(R.id.detailInput, "南京路1号")
        assertFalse(main.view(R.id.saveButton).isEnabled)
        main.tap(R.id.tvArea)
        main.pick("上海市", "上海市", "徐汇区")
        assertEquals("上海市 上海市 徐汇区", main.text(R.id.tvArea))
        assertTrue(main.view(R.id.saveButton).isEnabled)
        main.tap(R.id.saveButton)
        main.at<AddressListFragment>()
        main.rowTap("李雷", R.id.tvEdit)
        main.at<AddAddressFragment>()
        assertEquals("上海市 上海市 徐汇区", main.text(R.id.tvArea))
        assertEquals("200030", main.text(R.id.zipCodeInput))
        main.type(R.id.detailInput, "南京路2号")
        main.tap(R.id.tvArea)
        main.pick("浙江省", "杭州市", "西湖区")
        main.tap(R.id.saveButton)
        main.at<AddressListFragment>()
        main.list().row("浙江省杭州市西湖区南京路2号")
        assertEquals(2, main.list().adapter!!.itemCount)
    }

    @Test
    fun setDefaultAndDelete() {
        val main = me()
        addSecond()
        main.tap(R.id.itemAddress)
        main.at<AddressListFragment>()
        assertFalse(main.list().row("李雷").findViewById<CheckBox>(R.id.cbDefault).isChecked)
        main.rowTap("李雷", R.id.cbDefault)
        waitUntil { has(main.list().getChildAt(0), "李雷") && main.list().getChildAt(0).findViewById<CheckBox>(R.id.cbDefault).isChecked }
        main.rowTap("张三", R.id.tvDelete)
        main.answer(R.id.btnLeft)
        assertEquals(2, main.list().adapter!!.itemCount)
        main.rowTap("张三", R.id.tvDelete)
        main.answer(R.id.btnRight)
        waitUntil { main.list().adapter!!.itemCount == 1 }
        main.rowTap("李雷", R.id.tvDelete)
        main.answer(R.id.btnRight)
        waitUntil { main.view(R.id.emptyViewId).visibility == View.VISIBLE }
    }

    @Test
    fun chooseForOrderAndInvoice() {
        val main = me()
        addSecond()
        val nav = AppLauncher.navController(main)
        nav.navigate(R.id.sureOrder)
        main.tap(R.id.addressLayout)
        main.at<AddressListFragment>()
        main.list().row("李雷").performClick()
        main.at<SureOrderFragment>()
        waitUntil { main.text(R.id.tvAddress) == "漕溪北路1号" }
        assertEquals(R.id.main, nav.previousBackStackEntry!!.destination.id)
        nav.navigate(R.id.writeReceipt, bundleOf("data" to "20240601"))
        main.tap(R.id.layoutAddress)
        main.at<AddressListFragment>()
        main.list().row("李雷").performClick()
        main.at<WriteReceiptFragment>()
        waitUntil { main.text(R.id.tvAddress) == "漕溪北路1号" }
    }

    @Test
    fun addressChecks() {
        val main = me()
        main.tap(R.id.itemAddress)
        main.tap(R.id.addButton)
        main.at<AddAddressFragment>()
        main.tap(R.id.tvArea)
        main.pick("北京市", "北京市", "东城区")
        main.type(R.id.nameInput, "李雷")
        main.type(R.id.detailInput, "长安街1号")
        assertFalse(main.view(R.id.saveButton).isEnabled)
        main.type(R.id.mobileInput, "1391111222")
        main.tap(R.id.saveButton)
        toast(str(R.string.mobile_is_error))
        main.type(R.id.mobileInput, "23911112222")
        main.tap(R.id.saveButton)
        toast("手机号格式不正确")
        assertTrue(current(main) is AddAddressFragment)
    }

    // ---- bank certification ----

    /** A picture for the ID card slot: from the gallery, or by the camera (the permissions allowed). */
    private fun MainAty.photo(slot: Int, camera: Boolean) {
        val asked = shadowOf(this).lastRequestedPermission
        tap(slot)
        answer(if (camera) R.id.tvMan else R.id.tvWoman)
        val request = shadowOf(this).lastRequestedPermission
        if (request !== asked) {
            shadowOf(application).grantPermissions(*request.requestedPermissions)
            // answered the way the system's permission screen answers (its request then ends)
            shadowOf(this).internalCallDispatchActivityResult("@android:requestPermissions:", request.requestCode, Activity.RESULT_OK,
                Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", request.requestedPermissions)
                    .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", IntArray(request.requestedPermissions.size)))
            ShadowLooper.idleMainLooper()
        }
        val started = shadowOf(this).nextStartedActivityForResult.intent
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        if (camera) {
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, started.action)
            // the camera app writes the file the provider's uri names ("files" is filesDir)
            val out = started.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
            assertEquals("files", out.pathSegments[0])
            java.io.File(filesDir, out.pathSegments.drop(1).joinToString("/")).writeBytes(png)
            shadowOf(this).receiveResult(started, Activity.RESULT_OK, null)
        } else {
            assertEquals(Intent.ACTION_PICK, started.action)
            val uri = Uri.parse("content://media/external/images/media/$slot")
            shadowOf(contentResolver).registerInputStream(uri, ByteArrayInputStream(png))
            shadowOf(this).receiveResult(started, Activity.RESULT_OK, Intent().setData(uri))
        }
        ShadowLooper.idleMainLooper()
    }

    /** Fills in the form of a member not yet certified and commits it. */
    private fun MainAty.certify(card: String, status: Int) {
        tap(R.id.itemBank)
        at<AddBankFragment>()
        tap(R.id.tvSelectBank)
        pick("中国建设银行")
        assertEquals("中国建设银行", text(R.id.tvSelectBank))
        type(R.id.bankCardInput, card)
        tap(R.id.tvSelectCity)
        pick("广东省", "广州市")
        assertEquals("广东省 广州市", text(R.id.tvSelectCity))
        type(R.id.realNameInput, "王五")
        type(R.id.idCardInput, "44010619900101123X")
        photo(R.id.ivIdFront, camera = false)
        photo(R.id.ivIdBack, camera = true)
        menu(R.id.commit)
        answer(R.id.btnSure)
        at<MainFragment>()
        waitUntil { (FactoryProvider.loginPresenter.userInfo as UserInfo).certificationStatus == status }
        tap(R.id.itemBank)
        at<AddBankResultFragment>()
    }

    @Test
    fun bankCertificationIsDone() {
        val main = me(phone = "13800000003")
        main.certify("6217000000001234567", status = 3)
        assertEquals(str(R.string.bank_finish), main.text(R.id.statusText))
        assertEquals(View.GONE, main.view(R.id.saveButton).visibility)
        assertEquals("6217000000001234567", main.at<AddBankResultFragment>().mBinding.accountText.text.toString())
        assertEquals("广东省 广州市", main.text(R.id.tvSelectCityReadonly))
    }

    @Test
    fun failedCertificationLeadsBackToForm() {
        val main = me(phone = "13800000004")
        main.certify("6217", status = 2)
        assertEquals(str(R.string.bank_check_failure), main.text(R.id.statusText))
        main.tap(R.id.saveButton)
        main.at<AddBankFragment>()
        assertEquals(R.id.main, AppLauncher.navController(main).previousBackStackEntry!!.destination.id)
        assertEquals("6217", main.text(R.id.bankCardInput))
        assertTrue(main.view(R.id.bankCardInput).isEnabled)
        assertFalse(main.view(R.id.idCardInput).isEnabled)
    }

    @Test
    fun bankChecks() {
        val main = me(phone = "13800000003")
        main.tap(R.id.itemBank)
        main.at<AddBankFragment>()
        val hints = listOf(R.string.kh_bank_hint, R.string.bank_card_no_hint, R.string.kh_area_hint, R.string.real_name_hint,
            R.string.id_card_no_hint, R.string.id_card_front_hint, R.string.id_card_back_hint)
        val fill = listOf<() -> Unit>({ main.tap(R.id.tvSelectBank); main.pick("中国银行") },
            { main.type(R.id.bankCardInput, "6216610000001234") }, { main.tap(R.id.tvSelectCity); main.pick("北京市", "北京市") },
            { main.type(R.id.realNameInput, "王五") }, { main.type(R.id.idCardInput, "44010619900101123X") },
            { main.photo(R.id.ivIdFront, camera = false) })
        hints.forEachIndexed { i, hint ->
            main.menu(R.id.commit)
            toast(str(hint))
            if (i < fill.size) fill[i]()
        }
        assertTrue(current(main) is AddBankFragment)
    }
}
