/*
 * Gives the bank result page's only action, toResult, which carries no arguments.
 */
package com.braberen.xls.view.fragment

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.braberen.xls.R

class AddBankResultFragmentDirections private constructor() {
    companion object {
        fun toResult(): NavDirections = ActionOnlyNavDirections(R.id.toResult)
    }
}
