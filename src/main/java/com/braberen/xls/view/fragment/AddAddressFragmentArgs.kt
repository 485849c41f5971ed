/*
 * Carries the destination's two arguments through a Bundle. toBundle writes them under "type" and
 * "addressInfo", and fromBundle reads them back, giving the default when a key is missing.
 */
package com.braberen.xls.view.fragment

import android.os.Bundle
import androidx.navigation.NavArgs
import com.braberen.xls.model.bean.AddressInfo

/**
 * Arguments of the add address destination: the list's type, and the address to edit (none adds
 * one).
 */
data class AddAddressFragmentArgs(val type: Int = 0, val addressInfo: AddressInfo? = null) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply {
        putInt("type", type)
        putSerializable("addressInfo", addressInfo)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AddAddressFragmentArgs {
            // The class loader is set before reading so that the serialized AddressInfo can be
            // resolved.
            bundle.classLoader = AddAddressFragmentArgs::class.java.classLoader
            return AddAddressFragmentArgs(
                if (bundle.containsKey("type")) bundle.getInt("type") else 0,
                if (bundle.containsKey("addressInfo")) bundle.getSerializable("addressInfo") as AddressInfo? else null
            )
        }
    }
}
