/*
 * Converts the pay result's two arguments between a Bundle and a typed object. toBundle writes
 * them under the keys orderNo and paySuccess, and fromBundle reads the same keys back, so the key
 * strings must match in both methods.
 */
package app.network.api.view.fragment

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The paid (or unpaid) order's number and whether the payment succeeded.
 */
data class PayResultFragmentArgs(val orderNo: String, val paySuccess: Boolean) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("orderNo", this.orderNo)
        result.putBoolean("paySuccess", this.paySuccess)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PayResultFragmentArgs {
            bundle.setClassLoader(PayResultFragmentArgs::class.java.classLoader)
            val orderNo = bundle.getString("orderNo")
                ?: throw IllegalArgumentException("Argument \"orderNo\" is marked as non-null but was passed a null value.")
            // getBoolean returns false for a missing key, so the key is checked first to tell a
            // missing argument apart from a real false.
            if (!bundle.containsKey("paySuccess")) {
                throw IllegalArgumentException("Required argument \"paySuccess\" is missing and does not have an android:defaultValue")
            }
            return PayResultFragmentArgs(orderNo, bundle.getBoolean("paySuccess"))
        }
    }
}
