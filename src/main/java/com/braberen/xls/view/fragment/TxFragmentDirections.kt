/*
 * Offers one navigation action with no arguments, as ActionOnlyNavDirections, whose arguments
 * Bundle is empty.
 */
package com.braberen.xls.view.fragment

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.braberen.xls.R

class TxFragmentDirections private constructor() {
  companion object {
    fun actionTxFragmentToTxDetailFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.actionTxFragmentToTxDetailFragment)
  }
}
