/*
 * Carries one required String, the order number under the key "data", between the invoice request
 * screen and a Bundle.
 */
package com.braberen.xls.view.fragment

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The number of the order the invoice is requested for.
 */
data class WriteReceiptFragmentArgs(val data: String) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("data", this.data)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WriteReceiptFragmentArgs {
            bundle.setClassLoader(WriteReceiptFragmentArgs::class.java.classLoader)
            // getString returns null both for an absent key and for a stored null, so either case
            // throws this exception.
            val data = bundle.getString("data")
                ?: throw IllegalArgumentException("Argument \"data\" is marked as non-null but was passed a null value.")
            return WriteReceiptFragmentArgs(data)
        }
    }
}
