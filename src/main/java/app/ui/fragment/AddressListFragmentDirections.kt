/*
 * Builds the navigation actions that leave the address list. One opens the editor with a type and
 * an optional address, and the other returns the chosen address. Each packs its values into a
 * Bundle under fixed keys.
 */
package app.ui.fragment

import android.os.Bundle
import androidx.navigation.NavDirections
import com.braberen.xls.R
import com.braberen.xls.model.bean.AddressInfo

class AddressListFragmentDirections private constructor() {
    private data class ActionToEdit(val type: Int = 0, val addressInfo: AddressInfo? = null) : NavDirections {
        override fun getActionId(): Int = R.id.actionToEdit

        override fun getArguments(): Bundle = Bundle().apply {
            putInt("type", type)
            // A null address is stored too, so the key is present either way.
            putSerializable("addressInfo", addressInfo)
        }
    }

    private data class ActionSelect(val address: AddressInfo?) : NavDirections {
        override fun getActionId(): Int = R.id.actionSelect

        override fun getArguments(): Bundle = Bundle().apply { putSerializable("address", address) }
    }

    companion object {
        fun actionToEdit(type: Int = 0, addressInfo: AddressInfo? = null): NavDirections = ActionToEdit(type, addressInfo)

        fun actionSelect(address: AddressInfo?): NavDirections = ActionSelect(address)
    }
}
