package com.braberen.xls.account

import android.app.Activity.RESULT_OK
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
import com.braberen.xls.AppLauncher.current
import com.braberen.xls.AppLauncher.navController
import com.braberen.xls.AppLauncher.waitUntil
import com.braberen.xls.R
import com.braberen.xls.model.bean.UserInfo
import com.braberen.xls.view.aty.MainAty
import com.braberen.xls.view.fragment.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File

/** Addresses (the area picker, default, delete, choosing one) and the bank certification. */
@RunWith(RobolectricTestRunner::class)
class AddressTest {
    private fun has(v: View, text: String) = ArrayList<View>().also { v.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty()
    private fun RecyclerView.row(text: String): View {
        waitUntil { (0 until childCount).any { has(getChildAt(it), text) } }
        return (0 until childCount).map { getChildAt(it) }.first { has(it, text) }
    }
    private fun MainAty.list() = view(R.id.recyclerView) as RecyclerView
    private fun MainAty.rowTap(text: String, id: Int = View.NO_ID) {
        list().row(text).let { if (id == View.NO_ID) it else it.findViewById(id) }.performClick()
        ShadowLooper.idleMainLooper()
    }

    /** Taps rows of the picker dialog (areas, banks) one after the other. */
    private fun MainAty.pick(vararg rows: String) {
        waitUntil { FactoryProvider.areaManager.provinces.isNotEmpty() }
        val dialog = current(this).childFragmentManager.fragments.filterIsInstance<DialogFragment>().last()
        rows.forEach { dialog.requireDialog().findViewById<RecyclerView>(R.id.recyclerView).row(it).performClick(); ShadowLooper.idleMainLooper() }
    }

    private fun addSecond() = (FactoryProvider.loginPresenter.userInfo as UserInfo).let {
        FactoryProvider.api.saveAddress(it.userCode!!, FactoryProvider.loginPresenter.token, null, "310000", "310100", "310104",
            "漕溪北路1号", "李雷", mobiletele = "13911112222", isDefault = "0").blockingFirst()
    }

    @Test
    fun addAndEditWithAreaPicker(): Unit = with(me()) {
        tap(R.id.itemAddress)
        list().row("张三")
        tap(R.id.addButton)
        type(R.id.nameInput, "李雷")
        type(R.id.mobileInput, "13911112222")
        type(R.id.detailInput, "南京路1号")
        assertFalse(view(R.id.saveButton).isEnabled)
        tap(R.id.tvArea)
        pick("上海市", "上海市", "徐汇区")
        assertEquals("上海市 上海市 徐汇区", text(R.id.tvArea))
        tap(R.id.saveButton)
        at<AddressListFragment>()
        rowTap("李雷", R.id.tvEdit)
        assertEquals("上海市 上海市 徐汇区", text(R.id.tvArea))
        assertEquals("200030", text(R.id.zipCodeInput))
        type(R.id.detailInput, "南京路2号")
        tap(R.id.tvArea)
        pick("浙江省", "杭州市", "西湖区")
        tap(R.id.saveButton)
        at<AddressListFragment>()
        list().row("浙江省杭州市西湖区南京路2号")
        assertEquals(2, list().adapter!!.itemCount)
    }

    @Test
    fun setDefaultAndDelete(): Unit = with(me()) {
        addSecond()
        tap(R.id.itemAddress)
        val box = { row: Int -> list().getChildAt(row).findViewById<CheckBox>(R.id.cbDefault) }
        rowTap("李雷", R.id.cbDefault)
        waitUntil { has(list().getChildAt(0), "李雷") && box(0).isChecked && !box(1).isChecked }
        rowTap("张三", R.id.tvDelete)
        answer(R.id.btnLeft)
        rowTap("张三", R.id.tvDelete)
        answer(R.id.btnRight)
        waitUntil { list().adapter!!.itemCount == 1 }
        rowTap("李雷", R.id.tvDelete)
        answer(R.id.btnRight)
        waitUntil { view(R.id.emptyViewId).visibility == View.VISIBLE }
    }

    @Test
    fun chooseForOrderAndInvoice(): Unit = with(me()) {
        addSecond()
        navController(this).navigate(R.id.sureOrder)
        tap(R.id.addressLayout)
        rowTap("李雷")
        at<SureOrderFragment>()
        waitUntil { text(R.id.tvAddress) == "漕溪北路1号" }
        assertEquals(R.id.main, navController(this).previousBackStackEntry!!.destination.id)
        navController(this).navigate(R.id.writeReceipt, bundleOf("data" to "20240601"))
        tap(R.id.layoutAddress)
        rowTap("李雷")
        at<WriteReceiptFragment>()
        waitUntil { text(R.id.tvAddress) == "漕溪北路1号" }
    }

    @Test
    fun addressChecks(): Unit = with(me()) {
        tap(R.id.itemAddress)
        tap(R.id.addButton)
        tap(R.id.tvArea)
        pick("北京市", "北京市", "东城区")
        type(R.id.nameInput, "李雷")
        type(R.id.detailInput, "长安街1号")
        assertFalse(view(R.id.saveButton).isEnabled)
        type(R.id.mobileInput, "1391111222")
        tap(R.id.saveButton)
        toast(str(R.string.mobile_is_error))
        type(R.id.mobileInput, "23911112222")
        tap(R.id.saveButton)
        toast("手机号格式不正确")
        at<AddAddressFragment>()
    }

    /** An ID card photo from the gallery or by the camera; a permission asked for is allowed. */
    private fun MainAty.photo(slot: Int, camera: Boolean) {
        val asked = shadowOf(this).lastRequestedPermission
        tap(slot)
        answer(if (camera) R.id.tvMan else R.id.tvWoman)
        val request = shadowOf(this).lastRequestedPermission
        if (request !== asked) {
            shadowOf(application).grantPermissions(*request.requestedPermissions)
            // answered the way the system's permission screen answers, which ends the request
            shadowOf(this).internalCallDispatchActivityResult("@android:requestPermissions:", request.requestCode, RESULT_OK,
                Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", request.requestedPermissions)
                    .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", IntArray(request.requestedPermissions.size)))
        }
        val started = shadowOf(this).nextStartedActivityForResult.intent
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        if (camera) {
            // the camera app writes the file of the provider's uri ("files" is filesDir)
            val out = started.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
            File(filesDir, out.pathSegments.drop(1).joinToString("/")).writeBytes(png)
            shadowOf(this).receiveResult(started, RESULT_OK, null)
        } else {
            assertEquals(Intent.ACTION_PICK, started.action)
            val uri = Uri.parse("content://media/external/images/media/$slot")
            shadowOf(contentResolver).registerInputStream(uri, ByteArrayInputStream(png))
            shadowOf(this).receiveResult(started, RESULT_OK, Intent().setData(uri))
        }
        ShadowLooper.idleMainLooper()
    }

    /** Fills in the form of a member not yet certified, commits it and opens the result. */
    private fun MainAty.certify(card: String, status: Int) {
        tap(R.id.itemBank)
        tap(R.id.tvSelectBank)
        pick("中国建设银行")
        assertEquals("中国建设银行", text(R.id.tvSelectBank))
        type(R.id.bankCardInput, card)
        tap(R.id.tvSelectCity)
        pick("广东省", "广州市")
        type(R.id.realNameInput, "王五")
        type(R.id.idCardInput, "44010619900101123X")
        photo(R.id.ivIdFront, camera = false)
        photo(R.id.ivIdBack, camera = true)
        menu(R.id.commit)
        answer(R.id.btnSure)
        waitUntil { (FactoryProvider.loginPresenter.userInfo as UserInfo).certificationStatus == status }
        tap(R.id.itemBank)
        at<AddBankResultFragment>()
    }

    @Test
    fun bankCertificationIsDone(): Unit = with(me("13800000003")) {
        certify("6217000000001234567", status = 3)
        assertEquals(str(R.string.bank_finish), text(R.id.statusText))
        assertEquals(View.GONE, view(R.id.saveButton).visibility)
        assertEquals("6217000000001234567", at<AddBankResultFragment>().mBinding.accountText.text.toString())
        assertEquals("广东省 广州市", text(R.id.tvSelectCityReadonly))
    }

    @Test
    fun failedCertificationLeadsBackToForm(): Unit = with(me("13800000004")) {
        certify("6217", status = 2)
        assertEquals(str(R.string.bank_check_failure), text(R.id.statusText))
        tap(R.id.saveButton)
        at<AddBankFragment>()
        assertEquals(R.id.main, navController(this).previousBackStackEntry!!.destination.id)
        assertEquals("6217", text(R.id.bankCardInput))
        assertTrue(view(R.id.bankCardInput).isEnabled && !view(R.id.idCardInput).isEnabled)
    }

    @Test
    fun bankChecks(): Unit = with(me("13800000003")) {
        tap(R.id.itemBank)
        val steps = listOf<() -> Unit>({ tap(R.id.tvSelectBank); pick("中国银行") }, { type(R.id.bankCardInput, "6216610000001234") },
            { tap(R.id.tvSelectCity); pick("北京市", "北京市") }, { type(R.id.realNameInput, "王五") },
            { type(R.id.idCardInput, "44010619900101123X") }, { photo(R.id.ivIdFront, camera = false) }, {})
        listOf(R.string.kh_bank_hint, R.string.bank_card_no_hint, R.string.kh_area_hint, R.string.real_name_hint,
            R.string.id_card_no_hint, R.string.id_card_front_hint, R.string.id_card_back_hint).zip(steps).forEach { (hint, next) ->
            menu(R.id.commit)
            toast(str(hint))
            next()
        }
        at<AddBankFragment>()
    }
}
