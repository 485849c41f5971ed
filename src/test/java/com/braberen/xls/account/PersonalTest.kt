package com.braberen.xls.account

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.FileProvider
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import app.network.api.FactoryProvider
import com.braberen.xls.AppLauncher
import com.braberen.xls.AppLauncher.current
import com.braberen.xls.AppLauncher.waitUntil
import com.braberen.xls.R
import com.braberen.xls.stub.ShopServer
import com.braberen.xls.view.aty.MainAty
import com.braberen.xls.view.fragment.*
import com.orhanobut.hawk.Hawk
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

private var app: ActivityController<MainAty>? = null

/** The Me page of a start with a remembered login; a restart is a new process: memory gone, login and server data kept. */
internal fun me(phone: String = AppLauncher.PHONE, restart: Boolean = false): MainAty {
    // nor are the statics of earlier starts in this JVM there (the event bus with its subscribers,
    // the file provider's roots in an earlier data folder)
    EventBus::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }.set(null, null)
    (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
    if (restart) app!!.pause().stop().destroy() else {
        AppLauncher.startServer()
        Hawk.put("first_open_xls", false)
        Hawk.put("_nlx_login_name", phone)
        Hawk.put("_nlx_login_pwd", AppLauncher.PASSWORD)
    }
    FactoryProvider.loginPresenter.userInfo = null
    val splash = AppLauncher.launch().get()
    var next: Intent? = null
    waitUntil { next = shadowOf(splash).nextStartedActivity; next != null }
    app = Robolectric.buildActivity(MainAty::class.java, next).setup()
    val main = app!!.get()
    // the pager goes to the Me page without the tab's smooth scroll (its frames don't run here);
    // the tab mediator selects the tab and the app's tab listener accepts it
    (current(main) as MainFragment).mBinding.viewPager.setCurrentItem(3, false)
    waitUntil { current(main).childFragmentManager.fragments.any { it is MeFragment } }
    assertTrue(FactoryProvider.loginPresenter.isLoggedIn)
    return main
}

internal fun MainAty.view(id: Int): View {
    waitUntil { current(this).view?.findViewById<View>(id) != null }
    return current(this).requireView().findViewById(id)
}
internal fun MainAty.tap(id: Int) = view(id).let { assertTrue(it.isEnabled); it.performClick(); ShadowLooper.idleMainLooper() }
internal fun MainAty.type(id: Int, text: String) { (view(id) as TextView).text = text }
internal fun MainAty.text(id: Int) = (view(id) as TextView).text.toString()
internal fun MainAty.menu(id: Int) {
    assertTrue((view(R.id.toolbar) as Toolbar).menu.performIdentifierAction(id, 0))
    ShadowLooper.idleMainLooper()
}
internal inline fun <reified T : Fragment> MainAty.at(): T { waitUntil { current(this) is T }; return current(this) as T }
/** Taps a button of a dialog over the screen. */
internal fun MainAty.answer(button: Int) {
    val find = { current(this).childFragmentManager.fragments.filterIsInstance<DialogFragment>().firstNotNullOfOrNull { it.dialog?.findViewById<View>(button) } }
    waitUntil { find() != null }
    find()!!.performClick()
    ShadowLooper.idleMainLooper()
}
internal fun str(id: Int) = RuntimeEnvironment.getApplication().getString(id)
internal fun toast(text: String) { waitUntil { ShadowToast.getTextOfLatestToast() == text }; ShadowToast.reset() }

/** Personal data, nickname, logout, account and safety: phone and passwords. */
@RunWith(RobolectricTestRunner::class)
class PersonalTest {
    @Test
    fun personalDataAndNicknameAreSavedOnServer(): Unit = with(me()) {
        tap(R.id.itemPersonal)
        val personal = at<PersonalFragment>().mBinding
        waitUntil { personal.tvNickname.text.toString() == "演示会员" && personal.tvPhone.text.toString() == AppLauncher.PHONE }
        menu(R.id.edit)
        at<AlterPersonalFragment>()
        type(R.id.firstEdit, "小张")
        menu(R.id.commit)
        waitUntil { at<PersonalFragment>().mBinding.tvNickname.text.toString() == "小张" }
        with(me(restart = true)) {
            tap(R.id.layoutUser)
            waitUntil { text(R.id.tvNickname) == "小张" }
            tap(R.id.itemNickname)
            type(R.id.nicknameView, "老张")
            menu(R.id.menuAlter)
            at<PersonInfoFragment>()
            waitUntil { text(R.id.tvNickname) == "老张" }
        }
        with(me(restart = true)) { tap(R.id.layoutUser); waitUntil { text(R.id.tvNickname) == "老张" } }
    }

    @Test
    fun logoutAsksFirstThenOpensLogin(): Unit = with(me()) {
        tap(R.id.layoutUser)
        tap(R.id.logoutButton)
        answer(R.id.btnLeft)
        assertTrue(FactoryProvider.loginPresenter.isLoggedIn)
        tap(R.id.logoutButton)
        answer(R.id.btnRight)
        at<LoginFragment>()
        assertFalse(FactoryProvider.loginPresenter.isLoggedIn || Hawk.contains("_nlx_login_pwd"))
        AppLauncher.navController(this).navigateUp()
        at<MainFragment>()
    }

    private fun account() = me().apply { tap(R.id.layoutUser); tap(R.id.itemAccount); at<AccountAndSafeFragment>() }

    @Test
    fun changeMobileWithCodeSentToNewPhone(): Unit = with(account()) {
        waitUntil { text(R.id.tvMobile) == AppLauncher.PHONE }
        tap(R.id.rowFirst)
        type(R.id.phoneInput, "13900000009")
        tap(R.id.tvGetCode)
        waitUntil { ShopServer.lastCode("13900000009") != null }
        type(R.id.codeInput, ShopServer.lastCode("13900000009"))
        tap(R.id.submitButton)
        at<AccountAndSafeFragment>()
        waitUntil { text(R.id.tvMobile) == "13900000009" }
    }

    private fun MainAty.password(old: String, new: String, confirm: String = new) {
        type(R.id.oldPasswordInput, old)
        type(R.id.newPasswordInput, new)
        type(R.id.confirmInput, confirm)
        menu(R.id.menuFinish)
    }

    @Test
    fun loginPasswordWorksAtNextLogin(): Unit = with(account()) {
        tap(R.id.rowSecond)
        assertEquals(str(R.string.change_login_password), (view(R.id.toolbar) as Toolbar).title)
        password("123456", "654321")
        answer(R.id.btnSure)
        at<AccountAndSafeFragment>()
        me(restart = true)
        assertEquals("654321", Hawk.get<String>("_nlx_login_pwd"))
    }

    @Test
    fun payPasswordIsChangedNotLogin(): Unit = with(account()) {
        tap(R.id.rowThird)
        assertEquals(str(R.string.change_pay_password), (view(R.id.toolbar) as Toolbar).title)
        password("123456", "888888")
        answer(R.id.btnSure)
        tap(R.id.rowThird)
        password("123456", "999999")
        toast("原密码错误")
        me(restart = true)
    }

    @Test
    fun nicknameMobileAndPasswordChecks(): Unit = with(account()) {
        tap(R.id.rowFirst)
        type(R.id.phoneInput, "1390000")
        tap(R.id.tvGetCode)
        toast(str(R.string.mobile_is_error))
        type(R.id.phoneInput, "13800000002")
        tap(R.id.submitButton)
        toast(str(R.string.verify_code_hint))
        type(R.id.codeInput, "000000")
        tap(R.id.submitButton)
        toast("该手机号已注册")
        type(R.id.phoneInput, "13900000009")
        tap(R.id.submitButton)
        toast("验证码错误")
        AppLauncher.navController(this).navigateUp()
        tap(R.id.rowSecond)
        menu(R.id.menuFinish)
        toast(str(R.string.old_password_hint))
        password("123456", "")
        toast(str(R.string.new_password_hint))
        password("123456", "654321", "654320")
        toast(str(R.string.password_not_same))
        password("111111", "654321")
        toast("原密码错误")
        password("123456", "654")
        toast("密码长度为6-20位")
        AppLauncher.navController(this).navigate(R.id.updateNickname)
        type(R.id.nicknameView, " ")
        menu(R.id.menuAlter)
        toast(str(R.string.nickname_hint))
        AppLauncher.navController(this).navigate(R.id.alterPersonal)
        type(R.id.firstEdit, "")
        menu(R.id.commit)
        toast(str(R.string.nickname_hint))
        at<AlterPersonalFragment>()
    }
}
