package com.braberen.xls.view.fragment

import android.os.Bundle
import androidx.navigation.NavArgs
import com.braberen.xls.model.bean.AddressInfo

/**
 * The confirm screen's argument: the address chosen in the address list, null when opened from the
 * cart.
 */
data class SureOrderFragmentArgs(val address: AddressInfo? = null) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putSerializable("address", this.address)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SureOrderFragmentArgs {
            bundle.setClassLoader(SureOrderFragmentArgs::class.java.classLoader)
            val address = if (bundle.containsKey("address")) bundle.getSerializable("address") as AddressInfo? else null
            return SureOrderFragmentArgs(address)
        }
    }
}
