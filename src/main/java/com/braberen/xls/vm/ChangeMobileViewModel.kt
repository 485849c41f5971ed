/*
 * Binds a new phone in two steps. sendCode asks the server to text a code to the typed number and
 * starts a 60-second countdown. commit then sends that number and the code with the member's code
 * and token. On success, the cached UserInfo takes the new phone and an UpdateUserInfoEvent goes
 * out on the default EventBus for other screens. dismissEvent then closes the view, and onCleared
 * stops the countdown so its callbacks end with the view model.
 */
package com.braberen.xls.vm

import androidx.databinding.ObservableField
import app.address.CountDownHelper
import app.address.LoginCallback
import app.address.LoginPresenter
import app.livedata.SingleLiveEvent
import app.network.api.ApiService
import app.util.DeviceId
import com.braberen.xls.R
import com.braberen.xls.model.bean.UserInfo
import com.braberen.xls.model.event.UpdateUserInfoEvent
import com.braberen.xls.model.response.YctResponse
import com.ralvanix.core.BaseApplication
import com.ralvanix.core.model.vm.BaseBindingViewModel
import org.greenrobot.eventbus.EventBus

/**
 * Binds a new phone to the member with the verify code sent to that phone.
 */
class ChangeMobileViewModel(
    private val api: ApiService,
    private val loginHelper: LoginPresenter,
    private val application: BaseApplication
) : BaseBindingViewModel() {
    val phone = ObservableField<String>()
    val verifyCode = ObservableField<String>()
    // seconds left before another code may be sent; 0 enables the button
    val countDown = ObservableField(0)
    val dismissEvent = SingleLiveEvent<Unit>()

    /**
     * Each tick writes the remaining seconds into countDown, and the finish callback resets it to
     * 0.
     */
    private val countDownHelper = CountDownHelper({ countDown.set(it.toInt()) }, { countDown.set(0) })

    fun sendCode() {
        val phone = phone.get()
        // A null phone makes the length null, which is not 11, so an empty field is rejected here
        // as well.
        if (phone?.length != 11) {
            showToastRes(R.string.mobile_is_error)
            return
        }
        showLoading()
        request(api.sendVerifyCode(phone, DeviceId.getUniqueID(application), 3, System.currentTimeMillis()), object : LoginCallback<YctResponse>() {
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

    fun commit() {
        val phone = phone.get()
        val code = verifyCode.get()
        when {
            phone?.length != 11 -> showToastRes(R.string.mobile_is_error)
            code.isNullOrEmpty() -> showToastRes(R.string.verify_code_hint)
            else -> {
                val info = loginHelper.userInfo as UserInfo
                showLoading()
                request(api.changeLoginPhone(info.userCode, loginHelper.token, phone, code), object : LoginCallback<YctResponse>() {
                    override fun onFailure(throwable: Throwable, isNetworkError: Boolean) {
                        hideLoading()
                        throwable.message?.let { showToast(it) }
                    }

                    override fun onSuccess(data: YctResponse) {
                        hideLoading()
                        // The shared UserInfo object is changed in place before the event is
                        // posted, so listeners that read it already see the new phone.
                        info.loginPhone = phone
                        EventBus.getDefault().post(UpdateUserInfoEvent())
                        dismissEvent.value = Unit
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
