package com.braberen.xls.view.fragment

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the change password destination: type 0 is the login password, 1 the pay password.
 */
data class ChangeLoginPasswordFragmentArgs(val type: Int = 0) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply { putInt("type", type) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ChangeLoginPasswordFragmentArgs {
            bundle.classLoader = ChangeLoginPasswordFragmentArgs::class.java.classLoader
            return ChangeLoginPasswordFragmentArgs(if (bundle.containsKey("type")) bundle.getInt("type") else 0)
        }
    }
}
