/*
 * Offers two actions: actionFirstRow, which has no arguments, and actionWithType, which sends its
 * Int in a Bundle under the key "type".
 */
package com.braberen.xls.view.navigation

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.braberen.xls.R

class AccountAndSafeDirections private constructor() {
    private data class ActionWithType(val type: Int) : NavDirections {
        override fun getActionId(): Int = R.id.actionWithType

        /**
         * A new Bundle is built on every call, so no two callers share one.
         */
        override fun getArguments(): Bundle = Bundle().apply { putInt("type", type) }
    }

    companion object {
        fun actionFirstRow(): NavDirections = ActionOnlyNavDirections(R.id.actionFirstRow)

        fun actionWithType(type: Int): NavDirections = ActionWithType(type)
    }
}
