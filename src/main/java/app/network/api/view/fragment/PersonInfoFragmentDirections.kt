/*
 * Builds the person info page's directions: toEditInfo carries the type as an int argument under
 * the key type, and toAccount carries no argument.
 */
package app.network.api.view.fragment

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.braberen.xls.R

class PersonInfoFragmentDirections private constructor() {
    /**
     * A data class, so two directions built with the same type are equal.
     */
    private data class ToEditInfo(val type: Int) : NavDirections {
        override fun getActionId(): Int = R.id.toEditInfo

        override fun getArguments(): Bundle = Bundle().apply { putInt("type", type) }
    }

    companion object {
        fun toEditInfo(type: Int): NavDirections = ToEditInfo(type)

        fun toAccount(): NavDirections = ActionOnlyNavDirections(R.id.toAccount)
    }
}
