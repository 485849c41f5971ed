/*
 * Shows a toast at once; without a duration it is long only when isLong is true, and short
 * otherwise.
 */
package app.base

import android.content.Context
import android.widget.Toast

object ToastUtil {
    /**
     * A given duration wins over isLong.
     */
    fun show(context: Context, message: String, duration: Int? = null, isLong: Boolean = false) {
        Toast.makeText(context, message, duration ?: if (isLong) Toast.LENGTH_LONG else Toast.LENGTH_SHORT).show()
    }
}
