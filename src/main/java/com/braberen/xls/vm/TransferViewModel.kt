package com.braberen.xls.vm

import androidx.databinding.ObservableField
import app.address.LoginCallback
import app.address.LoginPresenter
import app.network.api.ApiService
import com.braberen.xls.R
import com.braberen.xls.model.bean.UserInfo
import com.braberen.xls.model.response.MemberInfoResponse
import com.braberen.xls.model.response.YctResponse
import com.ralvanix.core.model.vm.BaseBindingViewModel
import java.math.BigDecimal

/**
 * A transfer to another member: the payee is found by the phone number typed in memberCode, then
 * the amount is sent with the pay password.
 */
class TransferViewModel(
    private val api: ApiService,
    val loginHelper: LoginPresenter
) : BaseBindingViewModel() {

    /**
     * The payee's name, once found; null while the phone is incomplete or unknown.
     */
    val payeeName = ObservableField<String>()
    val balance = ObservableField<String>()
    val enabled = ObservableField(false)

    /**
     * The payee's phone number. A whole number (11 digits) is looked up at once.
     */
    val memberCode = object : ObservableField<String>() {
        override fun set(value: String?) {
            val changed = value != get()
            super.set(value)
            if (changed) findPayee(value)
        }
    }
    val amount = object : ObservableField<String>() {
        override fun set(value: String?) {
            super.set(value)
            validate()
        }
    }
    val password = object : ObservableField<String>() {
        override fun set(value: String?) {
            super.set(value)
            validate()
        }
    }

    /**
     * Submitting needs a payee that was found, an amount above zero and a password.
     */
    private fun validate() {
        enabled.set(!payeeName.get().isNullOrEmpty() && !password.get().isNullOrEmpty() && try {
            BigDecimal(amount.get()?.trim()) > BigDecimal.ZERO
        } catch (e: Exception) {
            false
        })
    }

    private fun findPayee(phone: String?) {
        payeeName.set(null)
        validate()
        if (phone?.length != 11) return
        val info = loginHelper.userInfo as UserInfo
        request(api.getPayeeName(info.userCode, loginHelper.token, phone),
            object : LoginCallback<MemberInfoResponse>() {
                override fun onSuccess(t: MemberInfoResponse) {
                    // An answer for a number that was changed meanwhile is dropped.
                    if (phone == memberCode.get()) {
                        payeeName.set(t.getInfo())
                        validate()
                    }
                }

                override fun onFailure(e: Throwable, isNetwork: Boolean) {
                    e.message?.apply {
                        showToast(this)
                    }
                }
            })
    }

    fun submitTransfer() {
        showLoading()
        val info = loginHelper.userInfo as UserInfo
        request(api.transferAccount(info.userCode, loginHelper.token, amount.get()?.trim() ?: "",
            memberCode.get() ?: "", password.get() ?: ""),
            object : LoginCallback<YctResponse>() {
                override fun onSuccess(t: YctResponse) {
                    hideLoading()
                    showToastRes(R.string.wallet_transfer_success)
                    navigateBack()
                }

                override fun onFailure(e: Throwable, isNetwork: Boolean) {
                    hideLoading()
                    e.message?.apply {
                        showToast(this)
                    }
                }
            })
    }
}
