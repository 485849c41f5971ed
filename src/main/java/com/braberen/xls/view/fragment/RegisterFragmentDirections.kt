/*
 * Gives the register page three actions, to the scanner, the main screen and login, each bound to
 * its own action id and carrying no arguments.
 */
package com.braberen.xls.view.fragment

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.braberen.xls.R

class RegisterFragmentDirections private constructor() {
    companion object {
        fun actionRegisterToScan(): NavDirections = ActionOnlyNavDirections(R.id.actionRegisterToScan)

        fun actionRegisterToMain(): NavDirections = ActionOnlyNavDirections(R.id.actionRegisterToMain)

        fun actionRegisterToLogin(): NavDirections = ActionOnlyNavDirections(R.id.actionRegisterToLogin)
    }
}
