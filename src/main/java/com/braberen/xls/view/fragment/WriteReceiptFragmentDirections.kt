package com.braberen.xls.view.fragment

import android.os.Bundle
import androidx.navigation.NavDirections
import com.braberen.xls.R

/**
 * The invoice request's way to the address list (type 2 sends the chosen address back in a
 * SelectAddressEvent).
 */
class WriteReceiptFragmentDirections private constructor() {
    private data class ActionSelectAddress(val type: Int) : NavDirections {
        override fun getActionId(): Int = R.id.actionSelectAddress

        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putInt("type", this.type)
            return result
        }
    }

    companion object {
        fun actionSelectAddress(type: Int): NavDirections = ActionSelectAddress(type)
    }
}
