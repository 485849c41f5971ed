package com.braberen.xls.view.fragment

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the register destination: the invitation code, as typed or read from a QR code.
 */
data class RegisterFragmentArgs(val code: String? = null) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply { putString("code", code) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RegisterFragmentArgs {
            bundle.classLoader = RegisterFragmentArgs::class.java.classLoader
            return RegisterFragmentArgs(if (bundle.containsKey("code")) bundle.getString("code") else null)
        }
    }
}
