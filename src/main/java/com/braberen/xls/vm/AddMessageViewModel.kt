package com.braberen.xls.vm

import android.util.Base64
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import app.livedata.SingleLiveEvent
import app.network.api.ApiService
import app.address.LoginCallback
import app.address.LoginPresenter
import com.orhanobut.hawk.Hawk
import com.ralvanix.core.model.vm.BaseBindingViewModel
import com.braberen.xls.R
import com.braberen.xls.model.bean.MsgImage
import com.braberen.xls.model.bean.MsgType
import com.braberen.xls.model.bean.UploadFileInfo
import com.braberen.xls.model.bean.UserInfo
import com.braberen.xls.model.request.AddMsgRequest
import com.braberen.xls.model.response.MsgTypeResponse
import com.braberen.xls.model.response.YctResponse
import io.reactivex.Observable
import reactive.source.RxRequest

/**
 * 留言: the message types (kept under MsgType.MSG_KEY, so that a message's type can be named
 * before they are loaded again), and a new message with its type, subject, content and images.
 */
class AddMessageViewModel(private val api: ApiService, val loginHelper: LoginPresenter) : BaseBindingViewModel() {

    val msgTypes: ArrayList<MsgType> = Hawk.get(MsgType.MSG_KEY, ArrayList())
    val msgTypesResult = SingleLiveEvent<ArrayList<MsgType>>()

    val selectedMsgType = ObservableField<MsgType>()
    /**
     * How many images are picked.
     */
    val selectedIndex = ObservableInt(0)
    val subject = ObservableField("")
    val content = ObservableField("")

    override fun onCreate() {
        super.onCreate()
        loadMsgTypes()
    }

    fun loadMsgTypes() {
        val info = loginHelper.userInfo as UserInfo
        request(api.msgType(info.userCode, loginHelper.token), object : LoginCallback<MsgTypeResponse>() {
            override fun onFailure(e: Throwable, retry: Boolean) {
            }

            override fun onSuccess(t: MsgTypeResponse) {
                msgTypes.clear()
                msgTypes.addAll(t.getMsgType())
                Hawk.put(MsgType.MSG_KEY, msgTypes)
                msgTypesResult.value = msgTypes
            }
        })
    }

    fun findMsgType(key: String): MsgType? = msgTypes.firstOrNull { it.key == key }

    /**
     * Sends the message with the picked images (the placeholder is left out), each as base64; the
     * images are read when the request is sent, off the main thread. Success goes back.
     */
    fun commit(data: ArrayList<UploadFileInfo>?) {
        val type = selectedMsgType.get()
        when {
            type == null -> return showToastRes(R.string.members_msg_type_hint)
            subject.get().isNullOrBlank() -> return showToastRes(R.string.members_msg_subject_hint)
            content.get().isNullOrBlank() -> return showToastRes(R.string.members_msg_content_hint)
        }
        val info = loginHelper.userInfo as UserInfo
        val files = data?.filter { it.existObj }?.mapNotNull { it.file } ?: emptyList()
        showLoading()
        request(RxRequest(Observable.defer {
            val photos = ArrayList(files.map { MsgImage(photoBase64 = Base64.encodeToString(it.readBytes(), Base64.NO_WRAP)) })
            api.addMessage(AddMsgRequest(info.userCode, loginHelper.token, type!!.key, subject.get(), content.get(), photos))
        }), object : LoginCallback<YctResponse>() {
            override fun onFailure(e: Throwable, retry: Boolean) {
                hideLoading()
                e.message?.let { showToast(it) }
            }

            override fun onSuccess(t: YctResponse) {
                hideLoading()
                showToastRes(R.string.members_msg_commit_success)
                navigateBack()
            }
        })
    }
}
