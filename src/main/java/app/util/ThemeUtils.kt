/*
 * Reads theme attributes: a boolean through styled attributes, false by default, and a float
 * resolved on the theme.
 */
package app.util

import android.content.Context
import android.util.TypedValue
import androidx.annotation.AttrRes

object ThemeUtils {

    fun getBooleanFromAttr(context: Context, attr: Int): Boolean {
        val array = context.obtainStyledAttributes(intArrayOf(attr))
        // The array is recycled only after the value is read.
        return array.getBoolean(0, false).also { array.recycle() }
    }

    fun getFloatFromAttr(context: Context, @AttrRes attrResId: Int): Float {
        return TypedValue().also {
            context.theme.resolveAttribute(attrResId, it, true)
        }.float
    }
}
