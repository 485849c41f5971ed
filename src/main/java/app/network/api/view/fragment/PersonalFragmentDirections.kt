/*
 * Gives the personal page one direction, toEdit, which carries only the action id and no
 * arguments.
 */
package app.network.api.view.fragment

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.braberen.xls.R

class PersonalFragmentDirections private constructor() {
    companion object {
        fun toEdit(): NavDirections = ActionOnlyNavDirections(R.id.toEdit)
    }
}
