/*
 * Holds bindable state for a payment result view: a success flag that starts false and the order
 * to display, with no requests made here.
 */
package com.braberen.xls.vm

import androidx.databinding.ObservableField
import app.network.api.ApiService
import app.address.AreaManager
import app.address.LoginPresenter
import com.ralvanix.core.model.vm.BaseBindingViewModel
import com.braberen.xls.model.bean.OrderInfo

class PayResultViewModel(
    private val api: ApiService,
    loginHelper: LoginPresenter,
    val areaHelper: AreaManager
) : BaseBindingViewModel() {
    val paySuccess = ObservableField<Boolean>(false)
    val orderInfo = ObservableField<OrderInfo>()

}
