/*
 * Carries whether the recharge succeeded to the result page under "isSuccess", and reads it back
 * out of the Bundle.
 */
package com.braberen.xls.view.fragment

import android.os.Bundle
import androidx.navigation.NavArgs
import java.lang.IllegalArgumentException
import kotlin.Boolean
import kotlin.jvm.JvmStatic

data class RechargeResultFragmentArgs(
  val isSuccess: Boolean
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putBoolean("isSuccess", this.isSuccess)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): RechargeResultFragmentArgs {
      bundle.setClassLoader(RechargeResultFragmentArgs::class.java.classLoader)
      val isSuccess : Boolean
      // getBoolean yields false for a missing key, so without this check a lost argument would
      // read as a failed recharge; fromBundle throws instead.
      if (bundle.containsKey("isSuccess")) {
        isSuccess = bundle.getBoolean("isSuccess")
      } else {
        throw IllegalArgumentException("Required argument \"isSuccess\" is missing and does not have an android:defaultValue")
      }
      return RechargeResultFragmentArgs(isSuccess)
    }
  }
}
