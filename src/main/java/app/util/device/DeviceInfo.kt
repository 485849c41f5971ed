/*
 * Context extensions that collect device and app identifiers from system services and from the
 * package manager entry for the app's own package. Missing values mostly fall back to an empty
 * string or to 0 instead of null.
 */
package app.util.device

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.net.wifi.WifiManager
import android.os.Build
import android.view.WindowManager
import app.util.DeviceId

@SuppressLint("MissingPermission", "HardwareIds")
fun Context.getDeviceId(): String = DeviceId.getUniqueID(this)

@SuppressLint("WifiManagerLeak", "MissingPermission")
fun Context.getMacAddress(): String {
    val wifiManager = this.getSystemService(Context.WIFI_SERVICE) as WifiManager
    // Colons are stripped, so aa:bb:cc:dd:ee:ff becomes aabbccddeeff; missing connection info
    // gives an empty string.
    return wifiManager.connectionInfo?.macAddress?.replace(":", "") ?: ""
}

fun Context.getMetaValue(name: String): String {
    return try {
        val packageManager = this.packageManager
        val applicationInfo = packageManager.getApplicationInfo(this.packageName, PackageManager.GET_META_DATA)
        // An absent key gives the empty default, and an unknown package also gives an empty
        // string.
        applicationInfo?.metaData?.getString(name, "") ?: ""
    } catch (e: PackageManager.NameNotFoundException) {
        ""
    }
}

fun Context.getScreenSize() = (this.getSystemService(Context.WINDOW_SERVICE) as WindowManager).let {
    "${it.defaultDisplay.width}*${it.defaultDisplay.height}"
}

fun Context.getVersionCode(): Long {
    val packageManager = this.packageManager;
    val packInfo = packageManager.getPackageInfo(this.packageName, 0)
    // longVersionCode is read only on Android 9 and later; older versions widen the int
    // versionCode.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        packInfo?.longVersionCode ?: 0L
    } else {
        packInfo.versionCode.toLong()
    }
}

fun Context.getVersionName(): String {
    val packageManager = this.packageManager;
    val packInfo = packageManager.getPackageInfo(this.packageName, 0)
    return packInfo?.versionName ?: ""
}
