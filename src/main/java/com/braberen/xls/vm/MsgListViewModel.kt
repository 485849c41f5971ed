/*
 * Serves the member's message screen. loadMsgList pages through the messages, loadUnReadCount
 * fetches how many replies are unread, and markRead tells the server a reply was seen. Every call
 * takes the member's code and token from loginHelper and casts its info to UserInfo, so each one
 * needs a logged-in member. Only the list load reports failures, while the count and mark-read
 * calls drop them silently.
 */
package com.braberen.xls.vm

import app.livedata.SingleLiveEvent
import app.network.api.ApiService
import app.address.LoginCallback
import app.address.LoginPresenter
import com.ralvanix.core.model.vm.BaseBindingViewModel
import com.ralvanix.core.model.vm.BaseViewModel
import com.braberen.xls.model.bean.Msg
import com.braberen.xls.model.bean.UserInfo
import com.braberen.xls.model.response.MsgResponse
import com.braberen.xls.model.response.UnReadMsgResponse
import com.braberen.xls.model.response.YctResponse

/**
 * 我的留言: the member's messages, page by page, how many of their replies are unread, and marking
 * a reply read.
 */
class MsgListViewModel(private val api: ApiService, val loginHelper: LoginPresenter) : BaseBindingViewModel() {

    val msgListResult = SingleLiveEvent<BaseViewModel.ListResult<Msg>>()
    val errorMessage = SingleLiveEvent<String>()
    val unReadCount = SingleLiveEvent<Int>()
    /**
     * The last page that loaded. It advances only on success, so a failed load-more asks for the
     * same page number again.
     */
    private var page = 1

    fun loadMsgList(refresh: Boolean) {
        val info = loginHelper.userInfo as UserInfo
        val pageNum = if (refresh) 1 else page + 1
        request(api.msgList(info.userCode, loginHelper.token, pageNum = pageNum, pageSize = PAGE_SIZE),
            object : LoginCallback<MsgResponse>() {
                override fun onFailure(e: Throwable, retry: Boolean) {
                    errorMessage.value = e.message
                    e.message?.let { showToast(it) }
                }

                override fun onSuccess(t: MsgResponse) {
                    page = pageNum
                    val msgs = t.getMsgs()
                    // More is assumed only when the page came back full with 10 messages.
                    msgListResult.value = BaseViewModel.ListResult(refresh, msgs, msgs.size >= PAGE_SIZE)
                }
            })
    }

    /**
     * A missing count is posted as 0.
     */
    fun loadUnReadCount() {
        val info = loginHelper.userInfo as UserInfo
        request(api.getUnreadMessages(info.userCode, loginHelper.token),
            object : LoginCallback<UnReadMsgResponse>() {
                override fun onFailure(e: Throwable, retry: Boolean) {
                }

                override fun onSuccess(t: UnReadMsgResponse) {
                    unReadCount.value = t.unReadCount() ?: 0
                }
            })
    }

    /**
     * Only a message whose reply is still unread is marked.
     */
    fun markRead(msg: Msg) {
        val uniNo = msg.UNI_NO
        // A null UNI_NO also returns early, as there would be nothing to send.
        if (!msg.isReplayAndUnRead() || uniNo == null) return
        val info = loginHelper.userInfo as UserInfo
        request(api.markMessageRead(info.userCode, loginHelper.token, uniNo),
            object : LoginCallback<YctResponse>() {
                override fun onFailure(e: Throwable, retry: Boolean) {
                }

                override fun onSuccess(t: YctResponse) {
                    // Changes the passed Msg in place and posts no event, so the screen must
                    // redraw that row itself to show it as read.
                    msg.STATUS = Msg.REPLAY_FLAG
                }
            })
    }

    companion object {
        const val PAGE_SIZE = 10
    }
}
