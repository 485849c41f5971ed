/*
 * nickname starts from the logged-in UserInfo's petName, or null if userInfo is not a UserInfo.
 * submitNickname saves it with saveMemberInfo. Only after the server accepts does it update
 * petName on the held UserInfo, post an UpdateUserInfoEvent on the default EventBus and post true
 * to saveResult.
 */
package com.braberen.xls.vm

import androidx.databinding.ObservableField
import app.address.LoginCallback
import app.address.LoginPresenter
import app.livedata.SingleLiveEvent
import app.network.api.ApiService
import com.braberen.xls.R
import com.braberen.xls.model.bean.UserInfo
import com.braberen.xls.model.event.UpdateUserInfoEvent
import com.braberen.xls.model.response.YctResponse
import com.ralvanix.core.model.vm.BaseBindingViewModel
import org.greenrobot.eventbus.EventBus

/**
 * Edits the member's nickname, starting from the current one.
 */
class UpdateNicknameViewModel(private val api: ApiService, private val loginHelper: LoginPresenter) : BaseBindingViewModel() {
    val nickname = ObservableField<String>((loginHelper.userInfo as? UserInfo)?.petName)
    val saveResult = SingleLiveEvent<Boolean>()

    fun submitNickname() {
        val name = nickname.get()
        // isNullOrBlank refuses a name made only of spaces. A name that passes is sent untrimmed.
        if (name.isNullOrBlank()) {
            showToastRes(R.string.nickname_hint)
            return
        }
        // Unlike the safe cast in the field above, this cast throws if userInfo is not a UserInfo.
        val info = loginHelper.userInfo as UserInfo
        showLoading()
        request(api.saveMemberInfo(info.userCode, loginHelper.token, name), object : LoginCallback<YctResponse>() {
            override fun onFailure(throwable: Throwable, isNetworkError: Boolean) {
                hideLoading()
                throwable.message?.let { showToast(it) }
            }

            override fun onSuccess(data: YctResponse) {
                hideLoading()
                // The held UserInfo object is changed in place, so any code that reads it later
                // sees the new name.
                info.petName = name
                EventBus.getDefault().post(UpdateUserInfoEvent())
                saveResult.value = true
            }
        })
    }
}
