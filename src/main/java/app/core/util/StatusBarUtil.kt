/*
 * Changes the status bar of an activity's window through the decor view's system UI flags and the
 * window's bar color, and reads the bar's height from the platform's own dimension resource.
 */
package app.core.util

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.View
import androidx.annotation.ColorInt

object StatusBarUtil {
    /**
     * Lays the content out under a transparent status bar.
     */
    fun setFullScreen(activity: Activity) {
        val decor = activity.window.decorView
        // ORs into the current flags, so a light-bar flag set earlier stays on.
        decor.systemUiVisibility = decor.systemUiVisibility or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        activity.window.statusBarColor = Color.TRANSPARENT
    }

    fun setDarkStatusIcons(activity: Activity) {
        val decor = activity.window.decorView
        decor.systemUiVisibility = decor.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }

    /**
     * Colors the status bar and keeps its icons dark.
     */
    fun setStatusBarColor(activity: Activity, @ColorInt color: Int) {
        activity.window.statusBarColor = color
        setDarkStatusIcons(activity)
    }

    fun getStatusBarHeight(context: Context): Int {
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        // getIdentifier returns 0 for an unknown name, so a missing dimension yields height 0.
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }
}
