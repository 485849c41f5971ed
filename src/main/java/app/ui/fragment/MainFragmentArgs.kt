/*
 * Carries the tab position to the main destination and reads it back from a Bundle.
 */
package app.ui.fragment

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the main destination: the tab to open.
 */
data class MainFragmentArgs(val position: Int = 0) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply { putInt("position", position) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MainFragmentArgs {
            bundle.classLoader = MainFragmentArgs::class.java.classLoader
            // A Bundle without the key opens tab 0, the same as the default.
            return MainFragmentArgs(if (bundle.containsKey("position")) bundle.getInt("position") else 0)
        }
    }
}
