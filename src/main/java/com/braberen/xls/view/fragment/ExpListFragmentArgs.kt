/*
 * Moves the order number through a Bundle under "columnId", the same key that ExpInfoFragmentArgs
 * and ExpListFragmentDirections use.
 */
package com.braberen.xls.view.fragment

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The number of the order whose logistics are listed.
 */
data class ExpListFragmentArgs(val columnId: String) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("columnId", this.columnId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ExpListFragmentArgs {
            bundle.setClassLoader(ExpListFragmentArgs::class.java.classLoader)
            // A missing or null columnId throws IllegalArgumentException, so fromBundle never
            // returns args without an order number.
            val columnId = bundle.getString("columnId")
                ?: throw IllegalArgumentException("Argument \"columnId\" is marked as non-null but was passed a null value.")
            return ExpListFragmentArgs(columnId)
        }
    }
}
