/*
 * Drives the Me page's account screens of MainAty end to end against ShopServer, finding
 * everything through the navigation host's current fragment. me() resets the event bus, seeds a
 * remembered login into Hawk, launches the splash, builds MainAty from the intent it starts and
 * moves the pager to the Me page. On a restart it instead destroys the previous MainAty and keeps
 * Hawk and the server data. The MainAty extensions wait until a view exists in the current
 * fragment, then tap it, type into it, read it, run a toolbar item or answer a dialog.
 * PersonalTest covers the profile, logout and account safety; AddressTest covers addresses and
 * bank certification.
 */
package com.braberen.xls.account

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.fragment.app.*
import androidx.recyclerview.widget.RecyclerView
import app.network.api.FactoryProvider
import com.braberen.xls.AppLauncher.PASSWORD
import com.braberen.xls.AppLauncher.PHONE
import com.braberen.xls.AppLauncher.current
import com.braberen.xls.AppLauncher.launch
import com.braberen.xls.AppLauncher.navController
import com.braberen.xls.AppLauncher.startServer
import com.braberen.xls.AppLauncher.waitUntil
import com.braberen.xls.R.id
import com.braberen.xls.R.string
import com.braberen.xls.model.bean.UserInfo
import com.braberen.xls.stub.ShopServer
import com.braberen.xls.view.aty.MainAty
import com.braberen.xls.view.fragment.*
import com.orhanobut.hawk.Hawk
import java.io.ByteArrayOutputStream
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.*

private var app: ActivityController<MainAty>? = null
/**
 * A getter, so each read sees the presenter FactoryProvider holds at that moment.
 */
private val login get() = FactoryProvider.loginPresenter

/** The Me page after a start with a remembered login; a restart is a new process (login and server data kept). */
private fun me(phone: String = PHONE, restart: Boolean = false): MainAty {
    // nor is the event bus of earlier starts in this JVM there, with their screens subscribed
    EventBus::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }.set(null, null)
    // A restart needs an earlier me() in the same test, as app is only set further down. Server
    // data and the remembered login are not reset, so whatever was saved before survives.
    if (restart) app!!.pause().stop().destroy() else {
        startServer()
        Hawk.put("first_open_xls", false)
        Hawk.put("_nlx_login_name", phone)
        Hawk.put("_nlx_login_pwd", PASSWORD)
    }
    // Cleared so the splash must log in again with the remembered phone and password, as a new
    // process would.
    login.userInfo = null
    val splash = launch().get()
    var next: Intent? = null
    // The splash starts MainAty only after its login request answers, so the looper runs until
    // that intent is recorded.
    waitUntil { next = shadowOf(splash).nextStartedActivity; next != null }
    // Built from the exact intent the splash started.
    app = Robolectric.buildActivity(MainAty::class.java, next).setup()
    val main = app!!.get()
    // no smooth scroll (no frames run here); the tab follows the pager
    (current(main) as MainFragment).mBinding.viewPager.setCurrentItem(3, false)
    // The pager's pages are child fragments of the current MainFragment, so MeFragment is looked
    // for there.
    waitUntil { current(main).childFragmentManager.fragments.any { it is MeFragment } }
    assertTrue(login.isLoggedIn)
    return main
}

private fun MainAty.view(v: Int): View {
    // Waits because a screen may still be arriving after a navigation; only the current fragment's
    // views are searched, not the whole activity.
    waitUntil { current(this).view?.findViewById<View>(v) != null }
    return current(this).requireView().findViewById(v)
}
/**
 * Asserts the view is enabled first, so tapping a control the screen has disabled fails right
 * here.
 */
private fun MainAty.tap(v: Int) = view(v).let { assertTrue(it.isEnabled); it.performClick(); ShadowLooper.idleMainLooper() }
private fun MainAty.type(v: Int, text: String) { (view(v) as TextView).text = text }
private fun MainAty.text(v: Int) = (view(v) as TextView).text.toString()
/**
 * performIdentifierAction returns false when no menu item with that id handles it, which fails the
 * test.
 */
private fun MainAty.menu(v: Int) = assertTrue((view(id.toolbar) as Toolbar).menu.performIdentifierAction(v, 0))
/**
 * reified lets the wait test the fragment's class, so for example at<LoginFragment>() returns once
 * navigation has landed there.
 */
private inline fun <reified T : Fragment> MainAty.at(): T { waitUntil { current(this) is T }; return current(this) as T }
/** Taps a button of a dialog over the screen. */
private fun MainAty.answer(button: Int) {
    // Searches each DialogFragment child of the current fragment, and the first one whose dialog
    // holds the id is used.
    val find = { current(this).childFragmentManager.fragments.filterIsInstance<DialogFragment>().firstNotNullOfOrNull { it.dialog?.findViewById<View>(button) } }
    waitUntil { find() != null }
    find()!!.performClick()
}
/**
 * Resetting after a match makes a later wait for the same text need a new toast.
 */
private fun toast(text: String) { waitUntil { ShadowToast.getTextOfLatestToast() == text }; ShadowToast.reset() }
private fun toast(res: Int) = toast(RuntimeEnvironment.getApplication().getString(res))

/** Personal data, nickname, logout, account and safety: phone and passwords. */
@RunWith(RobolectricTestRunner::class)
class PersonalTest {
    @Test
    fun personalDataAndNicknameAreSavedOnServer(): Unit = with(me()) {
        tap(id.itemPersonal)
        val personal = at<PersonalFragment>().mBinding
        // The seeded nickname comes with the server's answer, so it is waited for.
        waitUntil { personal.tvNickname.text.toString() == "演示会员" }
        menu(id.edit)
        type(id.firstEdit, "小张")
        menu(id.commit)
        waitUntil { at<PersonalFragment>().mBinding.tvNickname.text.toString() == "小张" }
        // A restart logs in anew, so a nickname shown here must have been saved on the server.
        with(me(restart = true)) {
            tap(id.layoutUser)
            waitUntil { text(id.tvNickname) == "小张" }
            tap(id.itemNickname)
            type(id.nicknameView, "老张")
            menu(id.menuAlter)
            at<PersonInfoFragment>()
            waitUntil { text(id.tvNickname) == "老张" }
        }
        // A second restart checks the second edit, made through the other nickname screen.
        with(me(restart = true)) { tap(id.layoutUser); waitUntil { text(id.tvNickname) == "老张" } }
    }

    @Test
    fun logoutAsksFirstThenOpensLogin(): Unit = with(me()) {
        tap(id.layoutUser)
        tap(id.logoutButton)
        // btnLeft cancels: the login stays.
        answer(id.btnLeft)
        assertTrue(login.isLoggedIn)
        tap(id.logoutButton)
        // btnRight confirms: the token is emptied, the remembered password is removed from Hawk
        // and the Login screen opens.
        answer(id.btnRight)
        at<LoginFragment>()
        assertTrue(login.token.isEmpty() && !Hawk.contains("_nlx_login_pwd"))
        // Going up from Login leads back to MainFragment.
        navController(this).navigateUp()
        at<MainFragment>()
    }

    // Opens AccountAndSafeFragment from the Me page through the user row.
    private fun account() = me().apply { tap(id.layoutUser); tap(id.itemAccount); at<AccountAndSafeFragment>() }

    @Test
    fun changeMobileWithCodeSentToNewPhone(): Unit = with(account()) {
        waitUntil { text(id.tvMobile) == PHONE }
        tap(id.rowFirst)
        type(id.phoneInput, "13900000009")
        tap(id.tvGetCode)
        // ShopServer records the last code sent to each phone; the test reads it rather than
        // guessing.
        waitUntil { ShopServer.lastCode("13900000009") != null }
        type(id.codeInput, ShopServer.lastCode("13900000009"))
        tap(id.submitButton)
        at<AccountAndSafeFragment>()
        waitUntil { text(id.tvMobile) == "13900000009" }
    }

    // confirm defaults to new; passing a different one triggers the mismatch check.
    private fun MainAty.password(old: String, new: String, confirm: String = new) {
        type(id.oldPasswordInput, old)
        type(id.newPasswordInput, new)
        type(id.confirmInput, confirm)
        menu(id.menuFinish)
    }

    @Test
    fun loginPasswordWorksAtNextLoginAndPayPasswordChanges(): Unit = with(account()) {
        tap(id.rowSecond)
        password(PASSWORD, "654321")
        answer(id.btnSure)
        // The login password is now changed; next comes the pay password, twice.
        tap(id.rowThird)
        password(PASSWORD, "888888")
        answer(id.btnSure)
        tap(id.rowThird)
        // The pay password is no longer PASSWORD after the change above, so this second change is
        // refused.
        password(PASSWORD, "999999")
        toast("原密码错误")
        // The restart logs in with the password remembered in Hawk; me() checks isLoggedIn, which
        // holds only if that password still works on the server after the change.
        me(restart = true)
    }

    @Test
    fun nicknameMobileAndPasswordChecks(): Unit = with(account()) {
        tap(id.rowFirst)
        // Seven digits: rejected before any code is requested.
        type(id.phoneInput, "1390000")
        tap(id.tvGetCode)
        toast(string.mobile_is_error)
        type(id.phoneInput, "13800000002")
        // A well-formed number but no code yet: the code is asked for.
        tap(id.submitButton)
        toast(string.verify_code_hint)
        type(id.codeInput, "000000")
        tap(id.submitButton)
        // Any code reaches the server, which answers that the number already belongs to a member.
        toast("该手机号已注册")
        // Goes straight to the password screen; with every field empty, commit first asks for the
        // old password.
        navController(this).navigate(id.changeLoginPassword)
        menu(id.menuFinish)
        toast(string.old_password_hint)
        password(PASSWORD, "654321", "654320")
        toast(string.password_not_same)
        // A three-digit password breaks the 6 to 20 length rule, which has its own message.
        password(PASSWORD, "654")
        toast("密码长度为6-20位")
        navController(this).navigate(id.alterPersonal)
        // A single space counts as no nickname, and the screen stays on AlterPersonalFragment.
        type(id.firstEdit, " ")
        menu(id.commit)
        toast(string.nickname_hint)
        at<AlterPersonalFragment>()
    }
}

/** Addresses (the area picker, default, delete, choosing one) and the bank certification. */
@RunWith(RobolectricTestRunner::class)
class AddressTest {
    /**
     * findViewsWithText searches the view and its descendants for text that contains the string,
     * ignoring case.
     */
    private fun View.has(text: String) = ArrayList<View>().also { findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty()
    private fun RecyclerView.row(text: String): View {
        // Only attached children are searched, so the wait also covers the list's data arriving
        // and being laid out.
        waitUntil { (0 until childCount).any { getChildAt(it).has(text) } }
        return (0 until childCount).map { getChildAt(it) }.first { it.has(text) }
    }
    /**
     * Each of these screens shows its list in a view with the id recyclerView.
     */
    private fun MainAty.list() = view(id.recyclerView) as RecyclerView
    private fun MainAty.rowTap(text: String, v: Int) = list().row(text).findViewById<View>(v).performClick()

    // the rows of the picker dialog (areas, banks) one after the other
    private fun MainAty.pick(vararg rows: String) {
        // The picker's rows need the area manager's provinces, which load asynchronously; the last
        // DialogFragment is the picker just opened.
        waitUntil { FactoryProvider.areaManager.provinces.isNotEmpty() }
        val dialog = current(this).childFragmentManager.fragments.filterIsInstance<DialogFragment>().last()
        // Each tap's next rows appear in the same dialog, so its RecyclerView is looked up again
        // each time.
        rows.forEach { dialog.requireDialog().findViewById<RecyclerView>(id.recyclerView).row(it).performClick() }
    }

    /**
     * Adds a second, non-default address straight through the API with the logged-in user's code
     * and token; blockingFirst waits for the answer.
     */
    private fun addSecond() = FactoryProvider.api.saveAddress((login.userInfo as UserInfo).userCode!!, login.token, null,
        "310000", "310100", "310104", "漕溪北路1号", "李雷", mobiletele = "13911112222", isDefault = "0").blockingFirst()

    @Test
    fun addAndEditWithAreaPickerAndChecks(): Unit = with(me()) {
        tap(id.itemAddress)
        // Waits for the seeded address row before adding another.
        list().row("张三")
        tap(id.addButton)
        type(id.nameInput, "李雷")
        type(id.detailInput, "南京路1号")
        tap(id.tvArea)
        pick("上海市", "上海市", "徐汇区")
        // With the mobile field still empty, save is not enabled.
        assertFalse(view(id.saveButton).isEnabled)
        type(id.mobileInput, "1391111222")
        tap(id.saveButton)
        // Ten digits fail the length check.
        toast(string.mobile_is_error)
        type(id.mobileInput, "23911112222")
        tap(id.saveButton)
        // Eleven digits that start with 2 fail the format check, which gives a different message.
        toast("手机号格式不正确")
        type(id.mobileInput, "13911112222")
        tap(id.saveButton)
        rowTap("李雷", id.tvEdit)
        // The edit form shows the picked area and a zip code for that district.
        assertEquals("上海市 上海市 徐汇区 200030", text(id.tvArea) + " " + text(id.zipCodeInput))
        type(id.detailInput, "南京路2号")
        tap(id.saveButton)
        // The list row joins province, city, district and detail without spaces.
        list().row("上海市上海市徐汇区南京路2号")
    }

    @Test
    fun setDefaultAndDelete(): Unit = with(me()) {
        addSecond()
        tap(id.itemAddress)
        // Reads the default checkbox of the row at a child position.
        val box = { row: Int -> list().getChildAt(row).findViewById<CheckBox>(id.cbDefault).isChecked }
        rowTap("李雷", id.cbDefault)
        // Making the added address the default moves it to the top and unchecks the old default.
        waitUntil { list().getChildAt(0).has("李雷") && box(0) && !box(1) }
        rowTap("张三", id.tvDelete)
        // btnLeft cancels the delete, so the row is tapped again and btnRight confirms.
        answer(id.btnLeft)
        rowTap("张三", id.tvDelete)
        answer(id.btnRight)
        waitUntil { list().adapter!!.itemCount == 1 }
        rowTap("李雷", id.tvDelete)
        answer(id.btnRight)
        // With no address left, the empty view shows.
        waitUntil { view(id.emptyViewId).visibility == View.VISIBLE }
    }

    @Test
    fun chooseForOrderAndInvoice(): Unit = with(me()) {
        addSecond()
        // Opens order confirmation directly; the address row opens the list, and tapping a row
        // returns the chosen address.
        navController(this).navigate(id.sureOrder)
        tap(id.addressLayout)
        list().row("李雷").performClick()
        at<SureOrderFragment>()
        waitUntil { text(id.tvAddress) == "漕溪北路1号" }
        // The invoice screen gets a data argument; the same choosing flow fills its address.
        navController(this).navigate(id.writeReceipt, bundleOf("data" to "20240601"))
        tap(id.layoutAddress)
        list().row("李雷").performClick()
        at<WriteReceiptFragment>()
        waitUntil { text(id.tvAddress) == "漕溪北路1号" }
    }

    /** An ID card photo picked from the gallery (its permission allowed when asked for). */
    private fun MainAty.photo(slot: Int) {
        // Kept so a permission request made by this tap can be told apart from an earlier one.
        val asked = shadowOf(this).lastRequestedPermission
        tap(slot)
        // In this dialog, tvWoman is the button that leads to the gallery pick read below.
        answer(id.tvWoman)
        // Only a new request is answered, granted both in the shadow application and in the
        // callback; an IntArray of zeros means every permission is PERMISSION_GRANTED.
        shadowOf(this).lastRequestedPermission.takeIf { it !== asked }?.run {
            shadowOf(application).grantPermissions(*requestedPermissions)
            onRequestPermissionsResult(requestCode, requestedPermissions, IntArray(requestedPermissions.size))
        }
        val pick = shadowOf(this).nextStartedActivityForResult.intent
        // One content URI per slot id, registered with a 40x30 PNG, so the screen reads a real
        // image from the result.
        val uri = Uri.parse("content://media/external/images/media/$slot")
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(contentResolver).registerInputStream(uri, png.toByteArray().inputStream())
        shadowOf(this).receiveResult(pick, RESULT_OK, Intent().setData(uri))
    }

    /** Fills in the form of a member not yet certified (each commit before names what is missing) and opens the result. */
    private fun MainAty.certify(card: String, status: Int) {
        tap(id.itemBank)
        // For each pair, commit with the form filled so far, expect the hint naming the first
        // missing field, then fill that field; the list follows the order in which the screen
        // checks.
        listOf<Pair<Int, () -> Unit>>(string.kh_bank_hint to { tap(id.tvSelectBank); pick("中国建设银行") },
            string.bank_card_no_hint to { type(id.bankCardInput, card) },
            string.kh_area_hint to { tap(id.tvSelectCity); pick("广东省", "广州市") },
            string.real_name_hint to { type(id.realNameInput, "王五") },
            string.id_card_no_hint to { type(id.idCardInput, "44010619900101123X") },
            string.id_card_front_hint to { photo(id.ivIdFront) }, string.id_card_back_hint to { photo(id.ivIdBack) }
        ).forEach { (hint, fill) -> menu(id.commit); toast(hint); fill() }
        // Everything is filled, so this commit asks for confirmation.
        menu(id.commit)
        answer(id.btnSure)
        // certificationStatus changes once the server answers; the caller passes the status this
        // member ends with.
        waitUntil { (login.userInfo as UserInfo).certificationStatus == status }
        tap(id.itemBank)
        at<AddBankResultFragment>()
    }

    @Test
    fun bankCertificationIsDone(): Unit = with(me("13800000003")) {
        certify("6217000000001234567", status = 3)
        assertEquals(getString(string.bank_finish), text(id.statusText))
        assertEquals("中国建设银行 6217000000001234567 广东省 广州市",
            at<AddBankResultFragment>().mBinding.run { "${bankNameText.text} ${accountText.text} ${tvSelectCityReadonly.text}" })
    }

    @Test
    fun certificationUnderReviewShowsChecking(): Unit = with(me("13800000002")) {
        tap(id.itemBank)
        at<AddBankResultFragment>()
        assertEquals(getString(string.bank_checking), text(id.statusText))
    }

    @Test
    fun failedCertificationLeadsBackToForm(): Unit = with(me("13800000004")) {
        certify("6217", status = 2)
        assertEquals(getString(string.bank_check_failure), text(id.statusText))
        // From a failed result, saveButton leads back to the form, refilled with the earlier bank
        // and card.
        tap(id.saveButton)
        at<AddBankFragment>()
        assertEquals("中国建设银行 6217", text(id.tvSelectBank) + " " + text(id.bankCardInput))
        // After a failure the bank card can be edited again, but the ID card number cannot.
        assertTrue(view(id.bankCardInput).isEnabled && !view(id.idCardInput).isEnabled)
    }
}
