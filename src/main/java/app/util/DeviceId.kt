package app.util

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings

object DeviceId {
    /**
     * The device's Android ID, or an empty string where it has none.
     */
    @SuppressLint("HardwareIds")
    fun getUniqueID(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
}
