package com.braberen.xls.vm

import app.livedata.SingleLiveEvent
import app.network.api.ApiService
import app.address.LoginCallback
import app.address.LoginPresenter
import com.ralvanix.core.model.vm.BaseBindingViewModel
import com.ralvanix.core.model.vm.BaseViewModel
import com.braberen.xls.model.bean.UserInfo
import com.braberen.xls.model.response.MessageListResponse

/**
 * 公告: the announcements of one tab (pageType is the server's reply_status: 1 unread, 2 read),
 * page by page, and the latest unread one that the home page shows in its popup.
 */
class MessageListViewModel(private val api: ApiService, val loginHelper: LoginPresenter) : BaseBindingViewModel() {

    // named in full: BaseBindingViewModel.Message would be taken for it here
    val messageListResult = SingleLiveEvent<BaseViewModel.ListResult<com.braberen.xls.model.bean.Message>>()
    val errorMessage = SingleLiveEvent<String>()
    val latestMessage = SingleLiveEvent<com.braberen.xls.model.bean.Message>()
    private var page = 0

    /**
     * loadMore asks for the page after the last one loaded (the first page at the start); without
     * it the list is loaded again from the first page.
     */
    fun loadMessageList(loadMore: Boolean, pageType: Int) {
        val info = loginHelper.userInfo as UserInfo
        val pageNum = if (loadMore) page + 1 else 1
        request(api.getMessageList(info.userCode, loginHelper.token, pageNum, PAGE_SIZE, pageType),
            object : LoginCallback<MessageListResponse>() {
                override fun onFailure(e: Throwable, retry: Boolean) {
                    errorMessage.value = e.message
                    e.message?.let { showToast(it) }
                }

                override fun onSuccess(t: MessageListResponse) {
                    page = pageNum
                    val messages = t.getMessageList()
                    messageListResult.value = BaseViewModel.ListResult(pageNum == 1, messages, messages.size >= PAGE_SIZE)
                }
            })
    }

    /**
     * Only a logged-in member has announcements; the newest unread one, if any, is posted.
     */
    fun loadLatestMessage() {
        if (!loginHelper.isLoggedIn) return
        val info = loginHelper.userInfo as UserInfo
        request(api.getMessageList(info.userCode, loginHelper.token, 1, 1, UNREAD),
            object : LoginCallback<MessageListResponse>() {
                override fun onFailure(e: Throwable, retry: Boolean) {
                }

                override fun onSuccess(t: MessageListResponse) {
                    t.getMessage()?.let { latestMessage.value = it }
                }
            })
    }

    companion object {
        const val PAGE_SIZE = 10

        /**
         * The tabs of the message centre: unread and read announcements.
         */
        const val UNREAD = 1
        const val READ = 2
    }
}
