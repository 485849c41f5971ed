/*
 * Supplies the single menu action of the achievement screen, which has no arguments and is wrapped
 * in ActionOnlyNavDirections, so its Bundle is empty.
 */
package com.braberen.xls.view.navigation

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.braberen.xls.R

/**
 * Actions of the achievement destination.
 */
class AchievementDirections private constructor() {
    companion object {
        fun actionMenuAchievement(): NavDirections = ActionOnlyNavDirections(R.id.actionMenuAchievement)
    }
}
