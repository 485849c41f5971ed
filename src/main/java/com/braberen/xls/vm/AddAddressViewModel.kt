/*
 * Collects the fields of an address form, keeps a submit flag in step with them and sends the
 * address to the API. Each text field is an ObservableField whose set recomputes canSubmit, and
 * setProvince does the same, so the flag follows input as the binding writes it. The area picks
 * arrive through setProvince, setCity and setDistrict, and submit reads all of them. On success
 * submit calls clear on finishEvent, which the view can observe through getFinishEvent.
 */
package com.braberen.xls.vm

import androidx.databinding.ObservableField
import app.livedata.SingleLiveEvent
import app.network.api.ApiService
import app.address.AreaManager
import app.address.LoginCallback
import app.address.LoginPresenter
import com.ralvanix.core.model.vm.BaseBindingViewModel
import com.braberen.xls.R
import com.braberen.xls.model.bean.AddressInfo
import com.braberen.xls.model.bean.City
import com.braberen.xls.model.bean.District
import com.braberen.xls.model.bean.Province
import com.braberen.xls.model.bean.UserInfo
import com.braberen.xls.model.response.YctResponse

class AddAddressViewModel(private val api: ApiService, private val loginHelper: LoginPresenter, private val areaHelper: AreaManager) : BaseBindingViewModel() {
    private var province: Province? = null
    private var city: City? = null
    private var district: District? = null
    private var addressId: Long? = null

    /**
     * Overriding set keeps canSubmit current: every write through the binding runs
     * updateSubmitState after the value is stored.
     */
    private val lastName: ObservableField<String> = object : ObservableField<String>() {
        override fun set(value: String?) {
            super.set(value)
            updateSubmitState()
        }
    }

    private val mobile: ObservableField<String> = object : ObservableField<String>() {
        override fun set(value: String?) {
            super.set(value)
            updateSubmitState()
        }
    }
    private val zipCode: ObservableField<String> = object : ObservableField<String>() {
        override fun set(value: String?) {
            super.set(value)
            updateSubmitState()
        }
    }
    private val detailAddress = object : ObservableField<String>() {
        override fun set(value: String?) {
            super.set(value)
            updateSubmitState()
        }
    }
    private val isDefault = ObservableField(false)
    private val canSubmit = ObservableField(false)
    private val finishEvent = SingleLiveEvent<Unit>()

    /**
     * canSubmit becomes true only when a province is chosen and the name, mobile and detail
     * address are all non-empty; zip code, city and district are not checked. For example, a
     * province set with name "A" and mobile "" gives false.
     */
    private fun updateSubmitState() {
        var ret = province != null
        ret = ret && !lastName.get().isNullOrEmpty()
        ret = ret && !mobile.get().isNullOrEmpty()
        ret = ret && !detailAddress.get().isNullOrEmpty()
        canSubmit.set(ret)
    }

    fun submit() {
        // A null mobile or any length other than 11 stops here with a toast, before loading is
        // shown, so no hideLoading is needed on this path.
        if (mobile.get()?.length != 11) {
            showToastRes(R.string.mobile_is_error)
            return
        }
        showLoading()
        val code = (loginHelper.userInfo as UserInfo).userCode
        val token = loginHelper.token
        // These non-null assertions need the province, city and district to have been set through
        // their setters before submit runs.
        val provinceId = province!!.stateProvinceId.toString()
        val cityId = city!!.cityId.toString()
        val districtId = district!!.districtId.toString()
        val address = detailAddress.get()!!
        val name = lastName.get()!!
        val mobile = mobile.get()!!
        // The default flag is sent as AddressInfo.DEFAULT when checked and as "0" otherwise;
        // addressId is passed through unchanged, null included.
        val status = if (isDefault.get() == true) AddressInfo.DEFAULT else "0"
        // The zip code is optional: without one the parameter keeps its default value.
        val zipCode = zipCode.get()
        request(api.saveAddress(
                code, token, addressId, provinceId, cityId, districtId, address, name, mobiletele = mobile, postalcode = if (zipCode.isNullOrEmpty()) "000000" else zipCode, isDefault = status), object : LoginCallback<YctResponse>() {
            // Both callbacks hide the loading indicator shown above, so it is cleared whichever
            // way the request ends.
            override fun onFailure(e: Throwable, showError: Boolean) {
                hideLoading()
                e.message?.let { showToast(it) }
            }

            override fun onSuccess(response: YctResponse) {
                hideLoading()
                finishEvent.clear()
            }
        })
    }

    fun getAreaHelper(): AreaManager {
        return areaHelper
    }

    fun getCity(): City? {
        return city
    }

    fun getDetailAddress(): ObservableField<String> {
        return detailAddress
    }

    fun getDistrict(): District? {
        return district
    }

    fun getLastName(): ObservableField<String> {
        return lastName
    }

    fun getMobile(): ObservableField<String> {
        return mobile
    }

    fun getProvince(): Province? {
        return province
    }

    fun getCanSubmit(): ObservableField<Boolean> {
        return canSubmit
    }

    fun getFinishEvent(): SingleLiveEvent<Unit> {
        return finishEvent
    }

    fun getZipCode(): ObservableField<String> {
        return zipCode
    }

    /**
     * Unlike setProvince, the city and district setters do not rerun updateSubmitState.
     */
    fun setCity(city: City?) {
        this.city = city
    }

    fun setDistrict(district: District?) {
        this.district = district
    }

    fun setAddressId(addressId: Long?) {
        this.addressId = addressId
    }

    fun setProvince(province: Province?) {
        this.province = province
        updateSubmitState()
    }

    fun getIsDefault(): ObservableField<Boolean> {
        return isDefault
    }
}
