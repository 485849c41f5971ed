/*
 * Backs the login form: every assignment to account or password recomputes loginEnabled, and
 * onCreate pre-fills both from Hawk storage. login saves the account before the request and the
 * password once a response arrives. It then parses resultMessage into a token and a UserInfo,
 * hands them to LoginPresenter, and posts a state code. register, forgetPassword and a successful
 * login post different integer codes on stateEvent for the screen to act on.
 */
package com.braberen.xls.vm

import androidx.databinding.ObservableField
import app.livedata.SingleLiveEvent
import app.network.api.ApiService
import app.address.LoginCallback
import app.address.LoginPresenter
import com.ralvanix.core.model.vm.BaseBindingViewModel
import com.braberen.xls.R
import com.braberen.xls.model.bean.UserInfo
import com.braberen.xls.model.response.LoginResponse
import com.orhanobut.hawk.Hawk

class LoginViewModel constructor(
    private val api: ApiService,
    private val loginHelper: LoginPresenter
) :
    BaseBindingViewModel() {
    /**
     * Overriding set means every assignment, including the pre-fill in onCreate, updates
     * loginEnabled.
     */
    val account = object : ObservableField<String>() {
        override fun set(value: String?) {
            super.set(value)
            updateLoginEnabled()
        }
    }
    val password = object : ObservableField<String>() {
        override fun set(value: String?) {
            super.set(value)
            updateLoginEnabled()
        }
    }

    val stateEvent = SingleLiveEvent<Int>()
    fun updateLoginEnabled() {
        // Enabled only when both fields are non-empty.
        loginEnabled.set(!account.get().isNullOrEmpty() && !password.get().isNullOrEmpty())
    }

    fun forgetPassword() {
        stateEvent.value = 2
    }

    /**
     * Must be initialized before any set on account or password; the first set happens in
     * onCreate.
     */
    val loginEnabled = ObservableField(false)
    fun login() {
        showLoading()
        // Saved before the request, so the account name is kept even when login fails.
        Hawk.put("_nlx_login_name", account.get())
        request(api.login(account.get()!!, password.get()!!), object : LoginCallback<LoginResponse>() {
            override fun onFailure(e: Throwable, retry: Boolean) {
                hideLoading()
                // Uses the exception message when there is one, otherwise the fixed failure
                // string.
                e.message?.apply { showToast(this) } ?: showToastRes(R.string.login_failure)
            }

            override fun onSuccess(response: LoginResponse) {
                hideLoading()
                // Saved as soon as any response arrives, before resultMessage is checked.
                Hawk.put("_nlx_login_pwd", password.get())
                val result = response.resultMessage
                // A result that is not a map is routed to onFailure with the response's exception.
                if (result is Map<*, *>) {
                    //登录成功
                    val token = result["token"] as? String ?: ""
                    val member = result["member"]
                    // userInfo is replaced only when a member map is present, but login(token)
                    // runs either way, with an empty token if none was sent.
                    if (member is Map<*, *>) {
                        val info = UserInfo.fromMap(member)
                        info.userName = result["userName"] as? String
                        val regionData = result["region_data"]
                        if (regionData is Map<*, *>) {
                            val version = regionData["version"] as? String
                            // A missing or non-numeric version gives 0, e.g. "12" gives 12 and
                            // "1.2" gives 0; version is set only when region_data is a map.
                            info.version = try {
                                version?.toInt() ?: 0
                            } catch (e: Exception) {
                                0
                            }
                        }
                        loginHelper.userInfo = info
                    }
                    loginHelper.login(token)
                    stateEvent.value = 3
                } else {
                    onFailure(response.exception, false)
                }
            }

        })
    }

    fun register() {
        stateEvent.value = 1
    }

    override fun onCreate() {
        super.onCreate()
        // The empty-string defaults leave fields non-null, which the !! reads in login rely on.
        account.set(Hawk.get("_nlx_login_name", ""))
        password.set(Hawk.get("_nlx_login_pwd", ""))
    }
}
