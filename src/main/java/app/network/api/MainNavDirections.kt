/*
 * Builds directions for the login and home actions; each call returns a new
 * ActionOnlyNavDirections that holds only the action id and no arguments.
 */
package app.network.api

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.braberen.xls.R

/**
 * The global actions of nav_main.
 */
class MainNavDirections private constructor() {
    companion object {
        fun toLogin(): NavDirections = ActionOnlyNavDirections(R.id.toLogin)

        fun toHome(): NavDirections = ActionOnlyNavDirections(R.id.toHome)
    }
}
