/*
 * Moves the invoice page's id into and out of a Bundle under "id". The value may be null, but
 * fromBundle throws IllegalArgumentException when the key is absent; a null that toBundle stored
 * still passes.
 */
package com.braberen.xls.view.fragment

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The number of the order whose invoice is shown.
 */
data class ReceiptInfoFragmentArgs(val id: String?) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("id", this.id)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ReceiptInfoFragmentArgs {
            bundle.setClassLoader(ReceiptInfoFragmentArgs::class.java.classLoader)
            if (!bundle.containsKey("id")) {
                throw IllegalArgumentException("Required argument \"id\" is missing and does not have an android:defaultValue")
            }
            return ReceiptInfoFragmentArgs(bundle.getString("id"))
        }
    }
}
