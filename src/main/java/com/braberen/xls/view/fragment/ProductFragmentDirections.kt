package com.braberen.xls.view.fragment

import android.os.Bundle
import androidx.navigation.NavDirections
import com.braberen.xls.R

/**
 * Safe Args directions of the product page: back to the main tabs, showing the tab at position.
 */
class ProductFragmentDirections private constructor() {
    private data class ActionToTab(val position: Int) : NavDirections {
        override fun getActionId(): Int = R.id.actionToTab

        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putInt("position", this.position)
            return result
        }
    }

    companion object {
        fun actionToTab(position: Int): NavDirections = ActionToTab(position)
    }
}
