package app.logging.util

import android.util.Log

/**
 * The app's log, under one tag.
 */
object LogUtil {
    private const val TAG = "xls"

    fun d(msg: String) {
        Log.d(TAG, msg)
    }

    fun error(e: Throwable) {
        Log.e(TAG, e.message, e)
    }
}
