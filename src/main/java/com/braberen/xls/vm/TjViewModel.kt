package com.braberen.xls.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.address.LoginPresenter
import com.ralvanix.core.model.bean.IUserInfo
import com.ralvanix.core.model.vm.BaseBindingViewModel

/**
 * 推荐: the logged-in member, whose code the referral page carries.
 */
class TjViewModel(private val loginHelper: LoginPresenter) : BaseBindingViewModel() {

    private val userInfo = MutableLiveData<IUserInfo>(loginHelper.userInfo)

    fun getUserInfo(): LiveData<IUserInfo> = userInfo
}
