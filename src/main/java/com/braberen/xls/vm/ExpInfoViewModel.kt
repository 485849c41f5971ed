package com.braberen.xls.vm

import androidx.databinding.ObservableField
import com.braberen.xls.model.bean.ExpInfo
import com.ralvanix.core.model.vm.BaseBindingViewModel

/**
 * Holds the parcel whose tracking page is shown, and its order's number. No requests.
 */
class ExpInfoViewModel : BaseBindingViewModel() {
    val columnId = ObservableField<String>()
    val expInfo = ObservableField<ExpInfo>()
}
