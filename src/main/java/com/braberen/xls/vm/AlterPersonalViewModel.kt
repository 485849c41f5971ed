/*
 * Edits the member's nickname. The three fields start from the cached UserInfo. commit sends only
 * the nickname; on success it writes the name into that same UserInfo and posts
 * UpdateUserInfoEvent, then navigates back.
 */
package com.braberen.xls.vm

import androidx.databinding.ObservableField
import app.address.LoginCallback
import app.address.LoginPresenter
import app.network.api.ApiService
import com.braberen.xls.R
import com.braberen.xls.model.bean.UserInfo
import com.braberen.xls.model.event.UpdateUserInfoEvent
import com.braberen.xls.model.response.YctResponse
import com.ralvanix.core.model.vm.BaseBindingViewModel
import org.greenrobot.eventbus.EventBus

/**
 * The member's personal data: the nickname is saved here; the real name comes with the bank
 * certification and the phone with changing the mobile, so the layout shows them only.
 */
class AlterPersonalViewModel(private val api: ApiService, private val loginHelper: LoginPresenter) : BaseBindingViewModel() {
    /**
     * The safe cast lets the screen open with empty fields when no UserInfo is held, unlike the
     * plain cast in commit.
     */
    private val member = loginHelper.userInfo as? UserInfo
    val nickname = ObservableField<String>(member?.petName)
    val realName = ObservableField<String>(member?.lastName)
    val phone = ObservableField<String>(member?.loginPhone)

    fun commit() {
        val name = nickname.get()
        // A null or blank nickname never reaches the server; the hint toast is shown instead.
        if (name.isNullOrBlank()) {
            showToastRes(R.string.nickname_hint)
            return
        }
        val info = loginHelper.userInfo as UserInfo
        showLoading()
        request(api.saveMemberInfo(info.userCode, loginHelper.token, name), object : LoginCallback<YctResponse>() {
            override fun onFailure(throwable: Throwable, isNetworkError: Boolean) {
                hideLoading()
                throwable.message?.let { showToast(it) }
            }

            override fun onSuccess(data: YctResponse) {
                hideLoading()
                // The cached name is updated only after the server accepts it, so a failure leaves
                // it unchanged.
                info.petName = name
                EventBus.getDefault().post(UpdateUserInfoEvent())
                navigateBack()
            }
        })
    }
}
