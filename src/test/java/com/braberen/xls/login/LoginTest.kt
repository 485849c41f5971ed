/*
 * Tests login, registration and password reset on MainAty's screens against ShopServer. openLogin
 * starts MainAty with no remembered login and selects the fourth tab, where LoginFragment shows.
 * The tests then type and click on the fragments' data bindings, running the main looper after
 * every step. They read the outcome from toasts, from the navigation host's current fragment and
 * from the login presenter's userInfo.
 */
package com.braberen.xls.login

import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.EditText
import androidx.core.os.bundleOf
import androidx.viewpager2.widget.ViewPager2
import app.databinding.FrgForgetPwdBinding
import app.databinding.LoginBinding
import app.network.api.FactoryProvider
import com.braberen.xls.AppLauncher
import com.braberen.xls.AppLauncher.PASSWORD
import com.braberen.xls.AppLauncher.PHONE
import com.braberen.xls.AppLauncher.current
import com.braberen.xls.AppLauncher.waitUntil
import com.braberen.xls.R
import com.braberen.xls.model.bean.UserInfo
import com.braberen.xls.stub.ShopServer
import com.braberen.xls.view.aty.MainAty
import com.braberen.xls.view.fragment.*
import com.google.android.material.tabs.TabLayout
import com.orhanobut.hawk.Hawk
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper.idleMainLooper
import org.robolectric.shadows.ShadowToast

/** Login (remembered for the next start), registration, a forgotten password. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {
    private lateinit var main: MainAty
    /**
     * Null until a login succeeds; the presenter's field is cast on each read.
     */
    private val user get() = FactoryProvider.loginPresenter.userInfo as UserInfo?

    private fun openLogin(): LoginBinding {
        main = AppLauncher.startMain().get()
        main.findViewById<TabLayout>(R.id.tabLayout).getTabAt(3)!!.select()
        idleMainLooper()
        // Tab 3 without a login makes the navigation host show LoginFragment.
        return (current(main) as LoginFragment).mBinding
    }

    private fun type(field: EditText, text: String?) = field.setText(text).also { idleMainLooper() }
    private fun click(view: View) = view.performClick().also { idleMainLooper() }

    private fun toast(): String? = ShadowToast.getTextOfLatestToast()
    private fun waitToast(text: String) = waitUntil { toast() == text }
    private fun str(res: Int) = main.getString(res)

    @Test
    fun loginIsRememberedForTheNextStart() {
        val b = openLogin()
        type(b.accountField, PHONE)
        // The login button is disabled until the password field also has text.
        assertFalse(b.mboundView5.isEnabled)
        type(b.passwordField, "654321")
        assertTrue(b.mboundView5.isEnabled)
        click(b.mboundView5)
        // The server refuses the wrong password: the screen stays and no user is set.
        waitToast("密码错误")
        assertTrue(current(main) is LoginFragment)
        assertNull(user)

        type(b.passwordField, PASSWORD)
        click(b.mboundView5)
        waitUntil { current(main) is MainFragment }
        // the Me tab that asked for the login is shown
        assertEquals(3, main.findViewById<ViewPager2>(R.id.viewPager).currentItem)
        assertEquals("演示会员", user!!.petName)
        // Hawk now holds both phone and password, which the next start reads.
        assertEquals(PHONE, Hawk.get<String>("_nlx_login_name"))
        assertEquals(PASSWORD, Hawk.get<String>("_nlx_login_pwd"))

        // the next start (a new process): the splash logs in
        FactoryProvider.loginPresenter.userInfo = null
        // userInfo was cleared just before, so only the splash's own login can set it again.
        val splash = AppLauncher.launch().get()
        waitUntil { shadowOf(splash).nextStartedActivity != null }
        assertEquals(PHONE, user!!.loginPhone)
    }

    @Test
    fun registerLogsTheNewMemberIn() {
        val login = openLogin()
        val tip = login.mboundView1.text as Spanned
        // The tip's text holds exactly one clickable span, the link to registration.
        tip.getSpans(0, tip.length, ClickableSpan::class.java).single().onClick(login.mboundView1)
        idleMainLooper()
        val b = (current(main) as RegisterFragment).mBinding
        val phone = "13900000009"
        type(b.phoneInput, phone)
        click(b.tvGetCode)
        waitToast(str(R.string.verify_code_sent))
        // Once a code is sent, the code button is disabled.
        assertFalse(b.tvGetCode.isEnabled)
        type(b.codeInput, ShopServer.lastCode(phone))
        type(b.passwordInput, "abc12345")
        // A valid invitation code is needed as well, or registration asks for one.
        type(b.invitationInput, "80000001")
        click(b.registerButton)
        waitUntil { current(main) is MainFragment }
        assertEquals(phone, user!!.loginPhone)
    }

    @Test
    fun registerChecksItsFields() {
        main = AppLauncher.startMain().get()
        // a referral link as the argument gives its code
        AppLauncher.navController(main).navigate(R.id.register, bundleOf("code" to "http://boot.shop.example/h5/#/pages/boot/boot?userCode=80000002"))
        idleMainLooper()
        val b = (current(main) as RegisterFragment).mBinding
        // The argument was a whole referral link; the screen put only its userCode value into the
        // invitation field.
        assertEquals("80000002", b.invitationInput.text.toString())
        // Cleared so every field is missing and each is reported in turn.
        type(b.invitationInput, "")
        type(b.phoneInput, "1380000")
        click(b.tvGetCode)
        assertEquals(str(R.string.mobile_is_error), toast())
        ShadowToast.reset()
        // Each step fills one field and expects the hint for the next one still missing: the phone
        // is too short, then the code, then the password, then the invitation code.
        for ((field, text, message) in listOf(Triple(b.phoneInput, "1380000", R.string.mobile_is_error),
                Triple(b.phoneInput, PHONE, R.string.verify_code_hint), Triple(b.codeInput, "000000", R.string.password_hint),
                Triple(b.passwordInput, "abc12345", R.string.invitation_code_hint))) {
            type(field, text)
            click(b.registerButton)
            assertEquals(str(message), toast())
        }
        type(b.invitationInput, "80000001")
        click(b.registerButton)
        // With every field valid, the server refuses the number as already registered.
        waitToast("该手机号已注册")
    }

    @Test
    fun forgottenPasswordIsReplaced() {
        click(openLogin().mboundView4)
        val b = (current(main) as ForgetPwdFragment).mBinding as FrgForgetPwdBinding
        type(b.phoneInput, PHONE)
        click(b.textView12)
        waitToast(str(R.string.verify_code_sent))
        val code = ShopServer.lastCode(PHONE)
        type(b.codeInput, code)
        type(b.passwordInput, "654321")
        type(b.confirmInput, "654322")
        click(b.submitButton)
        assertEquals(str(R.string.password_not_same), toast())
        type(b.confirmInput, "654321")
        // Any code other than the sent one: 000001 when the sent code happens to be 000000.
        type(b.codeInput, if (code == "000000") "000001" else "000000")
        click(b.submitButton)
        waitToast("验证码错误")
        type(b.codeInput, code)
        click(b.submitButton)
        waitUntil { current(main) is LoginFragment }
        // The success toast is checked once Login is shown again.
        assertEquals(str(R.string.reset_password_success), toast())

        val login = (current(main) as LoginFragment).mBinding
        type(login.accountField, PHONE)
        type(login.passwordField, "654321")
        click(login.mboundView5)
        // The new password logs in.
        waitUntil { user != null }
    }
}
