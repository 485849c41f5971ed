/*
 * Keeps the signed-in member's addresses in addressList and turns row taps into one-shot events.
 * Deleting an address and setting the default both send the row's fabId to the server and share
 * addressChanged. On success, addressChanged hides the loading indicator and reloads the whole
 * list, so the screen sees every change only through addressList.
 */
package com.braberen.xls.vm

import androidx.lifecycle.MutableLiveData
import app.address.AreaManager
import app.address.LoginCallback
import app.address.LoginPresenter
import app.livedata.SingleLiveEvent
import app.network.api.ApiService
import com.braberen.xls.R
import com.braberen.xls.model.bean.AddressInfo
import com.braberen.xls.model.bean.UserInfo
import com.braberen.xls.model.response.AddressListResponse
import com.braberen.xls.model.response.YctResponse
import com.ralvanix.core.model.vm.BaseBindingViewModel

/**
 * The member's addresses: loads them, deletes one, makes one the default, and reports the row
 * chosen (chooseClick) or opened for editing (itemClick).
 */
class AddressListViewModel(private val api: ApiService, private val loginHelper: LoginPresenter, val areaRepo: AreaManager) : BaseBindingViewModel() {
    val addressList = MutableLiveData<ArrayList<AddressInfo>>()
    val errorMessage = SingleLiveEvent<String>()
    val itemClick = SingleLiveEvent<AddressInfo>()
    val chooseClick = SingleLiveEvent<AddressInfo>()

    fun loadAddresses() {
        // The plain cast throws if the login helper holds no UserInfo when this is called.
        val info = loginHelper.userInfo as UserInfo
        request(api.getAddressList(info.userCode, loginHelper.token), object : LoginCallback<AddressListResponse>() {
            override fun onFailure(throwable: Throwable, isNetworkError: Boolean) {
                // Only the message is posted; addressList keeps its last value, so a failed reload
                // leaves the old rows on screen.
                errorMessage.value = throwable.message
            }

            override fun onSuccess(data: AddressListResponse) {
                addressList.value = data.getAddressList()
            }
        })
    }

    fun edit(item: AddressInfo) {
        itemClick.value = item
    }

    fun choose(item: AddressInfo) {
        chooseClick.value = item
    }

    fun delete(item: AddressInfo) {
        // The request is sent only after the user confirms. fabId must be set, or the !! throws
        // inside the confirm callback.
        showConfirmDialog(R.string.sure_to_delete_address) {
            val info = loginHelper.userInfo as UserInfo
            showLoading()
            request(api.deleteAddress(info.userCode, loginHelper.token, item.fabId!!), addressChanged())
        }
    }

    fun setDefault(item: AddressInfo) {
        // Returns early when the address is already the default, so no request is sent and no
        // loading indicator is shown.
        if (item.isDefaultAddress()) return
        val info = loginHelper.userInfo as UserInfo
        showLoading()
        request(api.setDefaultAddress(info.userCode, loginHelper.token, item.fabId!!), addressChanged())
    }

    // Reloads the list once the server has changed it.
    private fun addressChanged() = object : LoginCallback<YctResponse>() {
        override fun onFailure(throwable: Throwable, isNetworkError: Boolean) {
            hideLoading()
            throwable.message?.let { showToast(it) }
        }

        override fun onSuccess(data: YctResponse) {
            hideLoading()
            loadAddresses()
        }
    }
}
