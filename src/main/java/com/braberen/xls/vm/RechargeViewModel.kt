package com.braberen.xls.vm

import androidx.databinding.ObservableField
import com.ralvanix.core.model.vm.BaseBindingViewModel
import java.math.BigDecimal

/**
 * The recharge form: the amount typed, the current balance, and whether the amount can be paid.
 */
class RechargeViewModel : BaseBindingViewModel() {

    /**
     * True once the amount is a number above zero.
     */
    val enabled = ObservableField(false)

    val amount = object : ObservableField<String>() {
        override fun set(value: String?) {
            super.set(value)
            enabled.set(try {
                BigDecimal(value?.trim()) > BigDecimal.ZERO
            } catch (e: Exception) {
                false
            })
        }
    }

    val balance = ObservableField<String>()
}
