/*
 * Checks the three bound password fields in a fixed order, then sends the old and new password
 * with the stored member's code and token, and signals success through a one-shot event. The
 * checks stop at the first failure, each with its own string resource, so one commit shows at most
 * one toast. The type field is sent to the server as a string, and it also decides whether the
 * locally remembered login password is overwritten on success.
 */
package com.braberen.xls.vm

import androidx.databinding.ObservableField
import app.address.LoginCallback
import app.address.LoginPresenter
import app.livedata.SingleLiveEvent
import app.network.api.ApiService
import com.braberen.xls.R
import com.braberen.xls.model.bean.UserInfo
import com.braberen.xls.model.response.YctResponse
import com.orhanobut.hawk.Hawk
import com.ralvanix.core.model.vm.BaseBindingViewModel

/**
 * Changes the login password (type 0) or the pay password (type 1) with the old one.
 */
class ChangeLoginPasswordViewModel(private val api: ApiService, private val loginHelper: LoginPresenter) : BaseBindingViewModel() {
    var type = 0
    val oldPassword = ObservableField<String>()
    val newPassword = ObservableField<String>()
    val confirmPassword = ObservableField<String>()
    val changeSuccess = SingleLiveEvent<Unit>()

    fun commit() {
        val old = oldPassword.get()
        val new = newPassword.get()
        when {
            old.isNullOrEmpty() -> showToastRes(R.string.old_password_hint)
            new.isNullOrEmpty() -> showToastRes(R.string.new_password_hint)
            // Both sides are nullable, and new is known non-empty here, so an unset confirmation
            // never matches.
            new != confirmPassword.get() -> showToastRes(R.string.password_not_same)
            else -> {
                // Casts without a null check, so commit throws unless a logged-in member's
                // UserInfo is stored.
                val info = loginHelper.userInfo as UserInfo
                showLoading()
                request(api.resetPassword(info.userCode, loginHelper.token, old, new, type.toString()), object : LoginCallback<YctResponse>() {
                    override fun onFailure(throwable: Throwable, isNetworkError: Boolean) {
                        hideLoading()
                        throwable.message?.let { showToast(it) }
                    }

                    override fun onSuccess(data: YctResponse) {
                        hideLoading()
                        // The remembered login password follows, so the next auto-login works.
                        if (type == 0) Hawk.put("_nlx_login_pwd", new)
                        changeSuccess.value = Unit
                    }
                })
            }
        }
    }
}
