/*
 * Keeps the logged-in member's info current: refreshUserInfo fetches member info and merges it
 * into LoginPresenter's stored userInfo. It runs on every resume, on successful login events and
 * on user-info update events. The class is registered on EventBus from onCreate until onDestroy.
 * Failed requests are ignored and leave the stored info unchanged.
 */
package com.braberen.xls.vm

import app.livedata.SingleLiveEvent
import app.network.api.ApiService
import app.address.LoginCallback
import app.address.LoginPresenter
import com.ralvanix.core.model.vm.BaseBindingViewModel
import com.braberen.xls.model.bean.UserInfo
import com.braberen.xls.model.event.LoginEvent
import com.braberen.xls.model.event.UpdateUserInfoEvent
import com.braberen.xls.model.response.UpdateUserInfoResponse
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MeViewModel constructor(
    private val api: ApiService,
    val loginHelper: LoginPresenter
) : BaseBindingViewModel() {
    val refreshEvent = SingleLiveEvent<Unit>()

    fun refreshUserInfo() {
        // When logged out, no request is made.
        if (!loginHelper.isLoggedIn) return
        val info = loginHelper.userInfo as UserInfo
        val userCode = info.userCode
        request(api.getMemberInfo(userCode, loginHelper.token),
            object : LoginCallback<UpdateUserInfoResponse>() {
                override fun onSuccess(t: UpdateUserInfoResponse) {
                    // The merge starts from the info read before the request.
                    loginHelper.userInfo = t.updateUserInfo(info)
                    refreshEvent.clear()
                }

                override fun onFailure(e: Throwable, retry: Boolean) {

                }
            })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleLogin(event: LoginEvent) {
        // Only successful logins trigger a refresh.
        if (event.result) {
            refreshUserInfo()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleUpdateUserInfo(event: UpdateUserInfoEvent) {
        // Any update event triggers a refresh; the event's content is not read.
        refreshUserInfo()
    }

    override fun onCreate() {
        super.onCreate()
        // Required for both handlers to receive events; it is paired with the unregister in
        // onDestroy.
        EventBus.getDefault().register(this)
    }

    override fun onResume() {
        super.onResume()
        refreshUserInfo()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
