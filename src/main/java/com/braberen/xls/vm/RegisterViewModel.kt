/*
 * Backs the registration form. sendCode checks the phone, asks the server for a code and starts a
 * 60-second count once the server accepts. register checks each field, registers the member,
 * stores the phone and password under Hawk keys and then calls autoLogin. Results reach the screen
 * as SingleLiveEvents. registerEvent fires after registration, then navigateToMain or
 * navigateToLogin fires depending on how autoLogin ends. The loading indicator stays up from the
 * register request until autoLogin answers. onCleared stops the count.
 */
package com.braberen.xls.vm

import androidx.databinding.ObservableField
import app.address.CountDownHelper
import app.address.LoginCallback
import app.address.LoginPresenter
import app.base.UserSession
import app.livedata.SingleLiveEvent
import app.network.api.ApiService
import app.util.DeviceId
import com.braberen.xls.R
import com.braberen.xls.model.response.YctResponse
import com.orhanobut.hawk.Hawk
import com.ralvanix.core.BaseApplication
import com.ralvanix.core.model.vm.BaseBindingViewModel

/**
 * Registers a member with phone, verify code, password and invitation code, then logs in with
 * them.
 */
class RegisterViewModel(
    private val api: ApiService,
    private val loginHelper: LoginPresenter,
    private val application: BaseApplication
) : BaseBindingViewModel() {
    val phone = ObservableField<String>()
    val verifyCode = ObservableField<String>()
    val password = ObservableField<String>()
    val tjUserCode = ObservableField<String>()
    // the member code the server gave the new member
    val userCode = ObservableField<String>()
    // seconds left before another code may be sent; 0 enables the button
    val countDown = ObservableField(0)

    val registerEvent = SingleLiveEvent<Unit>()
    val navigateToMain = SingleLiveEvent<Unit>()
    val navigateToLogin = SingleLiveEvent<Unit>()

    /**
     * The first lambda copies each value it is given into countDown as an Int. The second lambda
     * sets countDown back to 0.
     */
    private val countDownHelper = CountDownHelper({ countDown.set(it.toInt()) }, { countDown.set(0) })

    fun sendCode() {
        val phone = phone.get()
        // Only the length is checked, so null, 10 or 12 characters all stop here. The characters
        // themselves are not checked to be digits.
        if (phone?.length != 11) {
            showToastRes(R.string.mobile_is_error)
            return
        }
        showLoading()
        // Besides the phone, the request carries the device id, the fixed value 1 and the current
        // time in milliseconds.
        request(api.sendVerifyCode(phone, DeviceId.getUniqueID(application), 1, System.currentTimeMillis()), object : LoginCallback<YctResponse>() {
            override fun onFailure(throwable: Throwable, isNetworkError: Boolean) {
                hideLoading()
                throwable.message?.let { showToast(it) }
            }

            override fun onSuccess(data: YctResponse) {
                hideLoading()
                showToastRes(R.string.verify_code_sent)
                // The count starts only after the server accepts, so a failed send leaves sending
                // available.
                countDownHelper.start(60)
            }
        })
    }

    fun register() {
        // The first failing check wins, so only one toast shows. The checks run in the order
        // phone, code, password, invitation code.
        when {
            phone.get()?.length != 11 -> showToastRes(R.string.mobile_is_error)
            verifyCode.get().isNullOrEmpty() -> showToastRes(R.string.verify_code_hint)
            password.get().isNullOrEmpty() -> showToastRes(R.string.password_hint)
            tjUserCode.get().isNullOrEmpty() -> showToastRes(R.string.invitation_code_hint)
            else -> {
                showLoading()
                // The !! cannot fail here, because each check above rejects a null value for its
                // field.
                request(api.registerMember(tjUserCode.get()!!, verifyCode.get()!!, phone.get()!!, password.get()!!, DeviceId.getUniqueID(application), System.currentTimeMillis()), object : LoginCallback<YctResponse>() {
                    override fun onFailure(throwable: Throwable, isNetworkError: Boolean) {
                        hideLoading()
                        throwable.message?.let { showToast(it) }
                    }

                    override fun onSuccess(data: YctResponse) {
                        // resultMessage is read as a map. If it is not one, or it has no userCode
                        // entry, userCode is set to null.
                        userCode.set((data.resultMessage as? Map<*, *>)?.get("userCode")?.toString())
                        registerEvent.value = Unit
                        // Remembered as a login, so the new member is logged in at once.
                        Hawk.put("_nlx_login_name", phone.get())
                        Hawk.put("_nlx_login_pwd", password.get())
                        // hideLoading is left to these callbacks, so the indicator stays shown
                        // through the register request and the login request alike.
                        loginHelper.autoLogin(object : UserSession.LoginCallback {
                            override fun onSuccess() {
                                hideLoading()
                                navigateToMain.value = Unit
                            }

                            override fun onError(e: Throwable?) {
                                hideLoading()
                                navigateToLogin.value = Unit
                            }
                        })
                    }
                })
            }
        }
    }

    /**
     * Posts the same event that a failed autoLogin posts.
     */
    fun login() {
        navigateToLogin.value = Unit
    }

    /**
     * The count is stopped here so it does not run on after the ViewModel is cleared.
     */
    override fun onCleared() {
        countDownHelper.stop()
        super.onCleared()
    }
}
