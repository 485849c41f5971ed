/*
 * Resets a forgotten login password without logging in. sendCode asks the server to text a verify
 * code to the typed phone and starts a 60-second countdown. submit sends the new password, the
 * code, the phone, a device id and the current time. submit checks the fields in order and stops
 * at the first failure with its own toast. A successful reset toasts and navigates back, and
 * onCleared stops the countdown.
 */
package com.braberen.xls.vm

import androidx.databinding.ObservableField
import app.address.CountDownHelper
import app.address.LoginCallback
import app.network.api.ApiService
import app.util.DeviceId
import com.braberen.xls.R
import com.braberen.xls.model.response.YctResponse
import com.ralvanix.core.BaseApplication
import com.ralvanix.core.model.vm.BaseBindingViewModel

/**
 * Sets a new login password with the phone and the verify code sent to it.
 */
class ForgetPwdViewModel(private val api: ApiService, private val application: BaseApplication) : BaseBindingViewModel() {
    val phone = ObservableField<String>()
    val verifyCode = ObservableField<String>()
    val password = ObservableField<String>()
    val confirmPassword = ObservableField<String>()
    // seconds left before another code may be sent; 0 enables the button
    val countDown = ObservableField(0)

    /**
     * Each tick writes the remaining seconds into countDown, and the finish callback sets it to 0.
     */
    private val countDownHelper = CountDownHelper({ countDown.set(it.toInt()) }, { countDown.set(0) })

    fun sendCode() {
        val phone = phone.get()
        if (phone?.length != 11) {
            showToastRes(R.string.mobile_is_error)
            return
        }
        showLoading()
        // The device id and the millisecond timestamp are sent with the phone on every code
        // request.
        request(api.sendVerifyCode(phone, DeviceId.getUniqueID(application), 2, System.currentTimeMillis()), object : LoginCallback<YctResponse>() {
            override fun onFailure(throwable: Throwable, isNetworkError: Boolean) {
                hideLoading()
                throwable.message?.let { showToast(it) }
            }

            override fun onSuccess(data: YctResponse) {
                hideLoading()
                showToastRes(R.string.verify_code_sent)
                countDownHelper.start(60)
            }
        })
    }

    fun submit() {
        when {
            phone.get()?.length != 11 -> showToastRes(R.string.mobile_is_error)
            verifyCode.get().isNullOrEmpty() -> showToastRes(R.string.verify_code_hint)
            password.get().isNullOrEmpty() -> showToastRes(R.string.new_password_hint)
            // Both values are nullable and password is known non-empty here, so an unset
            // confirmation fails the match.
            password.get() != confirmPassword.get() -> showToastRes(R.string.password_not_same)
            else -> {
                showLoading()
                // Each !! rests on the checks above: a null phone, code or password would already
                // have ended in a toast.
                request(api.resetPasswordByPhone(password.get()!!, verifyCode.get()!!, phone.get()!!, DeviceId.getUniqueID(application), System.currentTimeMillis()), object : LoginCallback<YctResponse>() {
                    override fun onFailure(throwable: Throwable, isNetworkError: Boolean) {
                        hideLoading()
                        throwable.message?.let { showToast(it) }
                    }

                    override fun onSuccess(data: YctResponse) {
                        hideLoading()
                        showToastRes(R.string.reset_password_success)
                        navigateBack()
                    }
                })
            }
        }
    }

    override fun onCleared() {
        countDownHelper.stop()
        super.onCleared()
    }
}
