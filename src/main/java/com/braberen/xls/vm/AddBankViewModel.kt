/*
 * Fills a bank card and identity form from the logged-in user, limits which parts can be edited by
 * certification status, then validates the form and uploads it. loadBankInfo runs from onCreate
 * and seeds the observable fields, the province and the city from the user record. submit
 * validates in a fixed order, builds the request in a background AsyncTask and sends it from
 * onPostExecute. On success it posts UpdateUserInfoEvent on the EventBus and shows a dialog whose
 * callback calls clear on finishEvent.
 */
package com.braberen.xls.vm

import android.os.AsyncTask
import androidx.databinding.ObservableField
import app.livedata.SingleLiveEvent
import app.util.StringEncoder
import app.network.api.ApiService
import app.address.AreaManager
import app.address.LoginCallback
import app.address.LoginPresenter
import com.ralvanix.core.model.vm.BaseBindingViewModel
import com.braberen.xls.R
import com.braberen.xls.model.bean.City
import com.braberen.xls.model.bean.Province
import com.braberen.xls.model.bean.UserInfo
import com.braberen.xls.model.event.UpdateUserInfoEvent
import com.braberen.xls.model.request.AddBankRequest
import com.braberen.xls.model.response.YctResponse
import org.greenrobot.eventbus.EventBus

class AddBankViewModel(private val api: ApiService, private val loginHelper: LoginPresenter, private val areaHelper: AreaManager) : BaseBindingViewModel() {
    private var province: Province? = null
    private var city: City? = null

    private val bankName = ObservableField<String>()
    private val bankCard = ObservableField<String>()
    private val bankAddress = ObservableField<String>()
    private val realName = ObservableField<String>()
    private val idCardNo = ObservableField<String>()
    private val idCardFrontImage = ObservableField<String>()
    private val idCardBackImage = ObservableField<String>()
    private val bankBranch = ObservableField<String>()
    private val bankSubbranch = ObservableField<String>()
    /**
     * Both editable flags start false and keep that value when the user's certification status is
     * not one of the cases handled in loadBankInfo.
     */
    private val idCardEditable = ObservableField(false)
    private val bankInfoEditable = ObservableField(false)
    private val certificationStatus = ObservableField(0)
    private val finishEvent = SingleLiveEvent<Unit>()

    override fun onCreate() {
        super.onCreate()
        loadBankInfo()
    }

    fun loadBankInfo() {
        val user = loginHelper.userInfo as UserInfo
        bankName.set(user.bank)
        bankAddress.set(user.bankaddress)
        bankCard.set(user.bankcard)
        realName.set(user.lastName)
        idCardNo.set(user.papernumber)
        // The city lookup needs a found province, so a bank province that AreaManager cannot match
        // sets province to null and leaves city unchanged.
        province = areaHelper.findProvince(user.bankProvince)
        if (province != null) {
            city = areaHelper.findCity(province!!, user.bankCity)
        }
        certificationStatus.set(user.certificationStatus)
        // the certification status decides which fields stay editable
        when (user.certificationStatus) {
            // Status 0 unlocks both groups, 2 unlocks only the bank fields, and 1 and 3 lock both;
            // for example, status 2 sets idCardEditable false and bankInfoEditable true.
            0 -> {
                idCardEditable.set(true)
                bankInfoEditable.set(true)
            }
            1 -> {
                idCardEditable.set(false)
                bankInfoEditable.set(false)
            }
            2 -> {
                idCardEditable.set(false)
                bankInfoEditable.set(true)
            }
            3 -> {
                idCardEditable.set(false)
                bankInfoEditable.set(false)
            }
        }
    }

    fun submit() {
        // Only the first failing check shows its toast, in this order: bank name, card number,
        // province, real name, ID number, front image, back image; city, bank address and branch
        // fields are not required.
        when {
            bankName.get().isNullOrEmpty() -> showToastRes(R.string.kh_bank_hint)
            bankCard.get().isNullOrEmpty() -> showToastRes(R.string.bank_card_no_hint)
            province == null -> showToastRes(R.string.kh_area_hint)
            realName.get().isNullOrEmpty() -> showToastRes(R.string.real_name_hint)
            idCardNo.get().isNullOrEmpty() -> showToastRes(R.string.id_card_no_hint)
            idCardFrontImage.get().isNullOrEmpty() -> showToastRes(R.string.id_card_front_hint)
            idCardBackImage.get().isNullOrEmpty() -> showToastRes(R.string.id_card_back_hint)
            else -> {
                showLoading()
                val user = loginHelper.userInfo as UserInfo
                // The two ID card images are passed through StringEncoder.encode inside
                // doInBackground, off the main thread; onPostExecute runs back on the main thread
                // and issues the API call with the built request.
                val task = object : AsyncTask<Unit, Unit, AddBankRequest>() {
                    override fun doInBackground(vararg params: Unit?): AddBankRequest {
                        // city?.cityId passes null when no city was chosen; province was checked
                        // non-null by the validation above.
                        return AddBankRequest(loginHelper.token, user.userCode, bankName.get(), bankAddress.get(), bankCard.get(), province?.stateProvinceId, city?.cityId, idCardNo.get(), realName.get(),
                                StringEncoder.encode(idCardBackImage.get()), StringEncoder.encode(idCardFrontImage.get()))
                    }

                    override fun onPostExecute(result: AddBankRequest) {
                        super.onPostExecute(result)
                        request(api.saveBankInfo(result),
                                object : LoginCallback<YctResponse>() {
                                    // The loading shown before the task started is hidden in both
                                    // callbacks, so it is cleared whether the save fails or
                                    // succeeds.
                                    override fun onFailure(e: Throwable, showError: Boolean) {
                                        hideLoading()
                                        e.message?.let { showToast(it) }
                                    }

                                    override fun onSuccess(response: YctResponse) {
                                        hideLoading()
                                        // UpdateUserInfoEvent goes out before the dialog appears;
                                        // finishEvent is touched only when showDialog invokes its
                                        // callback.
                                        EventBus.getDefault().post(UpdateUserInfoEvent())
                                        showDialog(R.string.add_bank_success) {
                                            finishEvent.clear()
                                        }
                                    }
                                })

                    }
                }
                task.execute()
            }
        }
    }

    fun getFinishEvent(): SingleLiveEvent<Unit> {
        return finishEvent
    }

    fun getAreaHelper(): AreaManager {
        return areaHelper
    }

    fun getBankName(): ObservableField<String> {
        return bankName
    }

    fun getBankCard(): ObservableField<String> {
        return bankCard
    }

    fun getBankInfoEditable(): ObservableField<Boolean> {
        return bankInfoEditable
    }

    fun getBankSubbranch(): ObservableField<String> {
        return bankSubbranch
    }

    fun getBankBranch(): ObservableField<String> {
        return bankBranch
    }

    fun getCity(): City? {
        return city
    }

    fun getIdCardBackImage(): ObservableField<String> {
        return idCardBackImage
    }

    fun getIdCardNo(): ObservableField<String> {
        return idCardNo
    }

    fun getIdCardFrontImage(): ObservableField<String> {
        return idCardFrontImage
    }

    fun getLoginHelper(): LoginPresenter {
        return loginHelper
    }

    fun getRealName(): ObservableField<String> {
        return realName
    }

    fun getProvince(): Province? {
        return province
    }

    fun getBankAddress(): ObservableField<String> {
        return bankAddress
    }

    fun getIdCardEditable(): ObservableField<Boolean> {
        return idCardEditable
    }

    /**
     * Setting province or city here runs no check; submit reads them only when it validates.
     */
    fun setCity(city: City?) {
        this.city = city
    }

    fun setProvince(province: Province?) {
        this.province = province
    }
}
