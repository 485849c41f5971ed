/*
 * Offers the result page's one action, actionDone, which carries no arguments.
 */
package com.braberen.xls.view.fragment

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.braberen.xls.R

class RechargeResultFragmentDirections private constructor() {
  companion object {
    fun actionDone(): NavDirections = ActionOnlyNavDirections(R.id.actionDone)
  }
}
