package app.ui.fragment

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the address list: type 0 manages the addresses, 1 chooses one for an order, 2
 * chooses one for an invoice.
 */
data class AddressListFragmentArgs(val type: Int = 0) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply { putInt("type", type) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AddressListFragmentArgs {
            bundle.classLoader = AddressListFragmentArgs::class.java.classLoader
            return AddressListFragmentArgs(if (bundle.containsKey("type")) bundle.getInt("type") else 0)
        }
    }
}
