package com.braberen.xls.vm

import app.livedata.SingleLiveEvent
import app.network.api.ApiService
import app.address.LoginCallback
import app.address.LoginPresenter
import com.ralvanix.core.model.vm.BaseBindingViewModel
import com.braberen.xls.model.bean.UserInfo
import com.braberen.xls.model.response.MessageInfoResponse

/**
 * 公告详情: one announcement by its AANO; the server counts it as read once it is fetched.
 */
class MessageViewModel(private val api: ApiService, val loginHelper: LoginPresenter) : BaseBindingViewModel() {

    // named in full: BaseBindingViewModel.Message would be taken for it here
    val messageInfo = SingleLiveEvent<com.braberen.xls.model.bean.Message>()

    fun loadMessageInfo(messageId: String) {
        val info = loginHelper.userInfo as UserInfo
        showLoading()
        request(api.getAnnounceByNo(info.userCode, loginHelper.token, messageId),
            object : LoginCallback<MessageInfoResponse>() {
                override fun onFailure(e: Throwable, retry: Boolean) {
                    hideLoading()
                    e.message?.let { showToast(it) }
                }

                override fun onSuccess(t: MessageInfoResponse) {
                    hideLoading()
                    t.getMessageInfo()?.let { messageInfo.value = it }
                }
            })
    }
}
