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
import com.google.android.material.tabs.TabLayout
import com.orhanobut.hawk.Hawk
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

private var app: ActivityController<MainAty>? = null

/**
 * The Me tab of a started app with a remembered login; or of a new start (the process's memory
 * gone, the remembered login and the server's data kept).
 */
internal fun me(phone: String? = null, restart: Boolean = false): MainAty {
    // as in a new process: the statics of earlier starts in this JVM (the event bus with its
    // subscribers, the file provider's roots in an earlier data folder) are gone
    EventBus::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }.set(null, null)
    (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
    if (phone != null) {
        AppLauncher.startServer()
        Hawk.put("first_open_xls", false)
        Hawk.put("_nlx_login_name", phone)
        Hawk.put("_nlx_login_pwd", AppLauncher.PASSWORD)
    }
    if (restart) app?.pause()?.stop()?.destroy() // the earlier start ends
    app = if (phone == null && !restart) AppLauncher.startMain(loggedIn = true) else {
        FactoryProvider.loginPresenter.userInfo = null
        val splash = AppLauncher.launch().get()
        var next: Intent? = null
        waitUntil { next = shadowOf(splash).nextStartedActivity; next != null }
        Robolectric.buildActivity(MainAty::class.java, next).setup()
    }
    val main = app!!.get()
    // the pager goes to the Me page without the tab's smooth scroll (its frames don't run here);
    // the mediator selects the tab and the app's tab listener accepts it
    (current(main) as MainFragment).mBinding.viewPager.setCurrentItem(3, false)
    waitUntil { current(main).childFragmentManager.fragments.any { it is MeFragment } }
    assertTrue(main.findViewById<TabLayout>(R.id.tabLayout).getTabAt(3)!!.isSelected && FactoryProvider.loginPresenter.isLoggedIn)
    return main
}

internal fun MainAty.view(id: Int): View {
    waitUntil { current(this).view?.findViewById<View>(id) != null }
    return current(this).requireView().findViewById(id)
}
internal fun MainAty.tap(id: Int) {
    assertTrue(view(id).isEnabled)
    view(id).performClick()
    ShadowLooper.idleMainLooper()
}
internal fun MainAty.type(id: Int, text: String) { (view(id) as TextView).text = text }
internal fun MainAty.menu(id: Int) {
    assertTrue(view(R.id.toolbar).let { it as Toolbar }.menu.performIdentifierAction(id, 0))
    ShadowLooper.idleMainLooper()
}
internal inline fun <reified T : Fragment> MainAty.at(): T { waitUntil { current(this) is T }; return current(this) as T }
internal fun MainAty.text(id: Int) = (view(id) as TextView).text.toString()
/** Taps a button of the dialog the current screen shows. */
internal fun MainAty.answer(button: Int) {
    val find = { current(this).childFragmentManager.fragments.filterIsInstance<DialogFragment>().firstNotNullOfOrNull { it.dialog?.findViewById<View>(button) } }
    waitUntil { find() != null }
    find()!!.performClick()
    ShadowLooper.idleMainLooper()
}
internal fun toast(expected: String) {
    waitUntil { ShadowToast.getTextOfLatestToast() == expected }
    ShadowToast.reset()
}

@RunWith(RobolectricTestRunner::class)
class PersonalTest {
    private fun str(id: Int) = RuntimeEnvironment.getApplication().getString(id)

    @Test
    fun personalDataEditIsSavedOnServer() {
        val main = me()
        main.tap(R.id.itemPersonal)
        val personal = main.at<PersonalFragment>()
        waitUntil { personal.mBinding.tvNickname.text.toString() == "演示会员" }
        main.menu(R.id.edit)
        main.at<AlterPersonalFragment>()
        assertEquals("演示会员", main.text(R.id.firstEdit))
        assertEquals("13800000001", main.text(R.id.thirdEdit))
        main.type(R.id.firstEdit, "小张")
        main.menu(R.id.commit)
        waitUntil { main.at<PersonalFragment>().mBinding.tvNickname.text.toString() == "小张" }
        val again = me(restart = true)
        again.tap(R.id.itemPersonal)
        waitUntil { again.at<PersonalFragment>().mBinding.tvNickname.text.toString() == "小张" }
    }

    @Test
    fun personInfoNicknameIsSavedOnServer() {
        val main = me()
        main.tap(R.id.layoutUser)
        main.at<PersonInfoFragment>()
        main.tap(R.id.itemNickname)
        main.at<UpdateNicknameFragment>()
        assertEquals("演示会员", main.text(R.id.nicknameView))
        main.type(R.id.nicknameView, "老张")
        main.menu(R.id.menuAlter)
        main.at<PersonInfoFragment>()
        waitUntil { main.text(R.id.tvNickname) == "老张" }
        val again = me(restart = true)
        again.tap(R.id.layoutUser)
        again.at<PersonInfoFragment>()
        waitUntil { again.text(R.id.tvNickname) == "老张" }
    }

    @Test
    fun logoutAsksFirstThenOpensLogin() {
        val main = me()
        main.tap(R.id.layoutUser)
        main.at<PersonInfoFragment>()
        main.tap(R.id.logoutButton)
        main.answer(R.id.btnLeft)
        assertTrue(FactoryProvider.loginPresenter.isLoggedIn)
        main.tap(R.id.logoutButton)
        main.answer(R.id.btnRight)
        main.at<LoginFragment>()
        assertFalse(FactoryProvider.loginPresenter.isLoggedIn)
        assertFalse(Hawk.contains("_nlx_login_pwd"))
        AppLauncher.navController(main).navigateUp()
        main.at<MainFragment>()
    }

    private fun account(): MainAty {
        val main = me()
        main.tap(R.id.layoutUser)
        main.at<PersonInfoFragment>()
        main.tap(R.id.itemAccount)
        main.at<AccountAndSafeFragment>()
        return main
    }

    @Test
    fun changeMobileWithCodeSentToNewPhone() {
        val main = account()
        waitUntil { main.text(R.id.tvMobile) == "13800000001" }
        main.tap(R.id.rowFirst)
        main.at<ChangeMobileFragment>()
        main.type(R.id.phoneInput, "13900000009")
        main.tap(R.id.tvGetCode)
        waitUntil { ShopServer.lastCode("13900000009") != null }
        main.type(R.id.codeInput, ShopServer.lastCode("13900000009"))
        main.tap(R.id.submitButton)
        main.at<AccountAndSafeFragment>()
        waitUntil { main.text(R.id.tvMobile) == "13900000009" }
    }

    private fun changePassword(main: MainAty, old: String, new: String, confirm: String = new) {
        main.type(R.id.oldPasswordInput, old)
        main.type(R.id.newPasswordInput, new)
        main.type(R.id.confirmInput, confirm)
        main.menu(R.id.menuFinish)
    }

    @Test
    fun loginPasswordWorksAtNextLogin() {
        val main = account()
        main.tap(R.id.rowSecond)
        main.at<ChangeLoginPasswordFragment>()
        assertEquals(str(R.string.change_login_password), (main.view(R.id.toolbar) as Toolbar).title)
        changePassword(main, "123456", "654321")
        main.answer(R.id.btnSure)
        main.at<AccountAndSafeFragment>()
        val token = FactoryProvider.loginPresenter.token
        me(restart = true)
        waitUntil { FactoryProvider.loginPresenter.token != token && FactoryProvider.loginPresenter.isLoggedIn }
    }

    @Test
    fun payPasswordIsChangedNotLogin() {
        val main = account()
        main.tap(R.id.rowThird)
        main.at<ChangeLoginPasswordFragment>()
        assertEquals(str(R.string.change_pay_password), (main.view(R.id.toolbar) as Toolbar).title)
        changePassword(main, "123456", "888888")
        main.answer(R.id.btnSure)
        main.at<AccountAndSafeFragment>()
        assertEquals("123456", Hawk.get<String>("_nlx_login_pwd"))
        main.tap(R.id.rowThird)
        changePassword(main, "123456", "999999")
        toast("原密码错误")
    }

    @Test
    fun nicknameChecks() {
        val main = me()
        main.tap(R.id.layoutUser)
        main.at<PersonInfoFragment>()
        main.tap(R.id.itemNickname)
        main.type(R.id.nicknameView, " ")
        main.menu(R.id.menuAlter)
        toast(str(R.string.nickname_hint))
        assertTrue(current(main) is UpdateNicknameFragment)
        AppLauncher.navController(main).navigate(R.id.alterPersonal)
        main.type(R.id.firstEdit, "")
        main.menu(R.id.commit)
        toast(str(R.string.nickname_hint))
        assertTrue(current(main) is AlterPersonalFragment)
    }

    @Test
    fun mobileAndPasswordChecks() {
        val main = account()
        main.tap(R.id.rowFirst)
        main.type(R.id.phoneInput, "1390000")
        main.tap(R.id.tvGetCode)
        toast(str(R.string.mobile_is_error))
        main.type(R.id.phoneInput, "13800000002")
        main.tap(R.id.submitButton)
        toast(str(R.string.verify_code_hint))
        main.type(R.id.codeInput, "000000")
        main.tap(R.id.submitButton)
        toast("该手机号已注册")
        main.type(R.id.phoneInput, "13900000009")
        main.tap(R.id.submitButton)
        toast("验证码错误")
        AppLauncher.navController(main).navigateUp()
        main.tap(R.id.rowSecond)
        main.at<ChangeLoginPasswordFragment>()
        main.menu(R.id.menuFinish)
        toast(str(R.string.old_password_hint))
        changePassword(main, "123456", "")
        toast(str(R.string.new_password_hint))
        changePassword(main, "123456", "654321", "654320")
        toast(str(R.string.password_not_same))
        changePassword(main, "111111", "654321")
        toast("原密码错误")
        changePassword(main, "123456", "654")
        toast("密码长度为6-20位")
        assertTrue(current(main) is ChangeLoginPasswordFragment)
    }
}
