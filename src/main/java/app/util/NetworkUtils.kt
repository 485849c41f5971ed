/*
 * Answers two network questions: whether any network listed by the connectivity service is
 * connected, and what the first IPv4 address that is not loopback is.
 */
package app.util

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import java.net.Inet4Address
import java.net.NetworkInterface

object NetworkUtils {

    @SuppressLint("MissingPermission")
    fun isNetworkConnected(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Returns true at the first network in CONNECTED state; a null list, or no connected
        // network, gives false.
        manager.allNetworkInfo?.forEach {
            if (it.state == NetworkInfo.State.CONNECTED) {
                return true
            }
        }
        return false
    }

    /**
     * The device's first IPv4 address other than the loopback, or "" when it has none.
     */
    fun getIp(@Suppress("UNUSED_PARAMETER") context: Context?): String {
        NetworkInterface.getNetworkInterfaces()?.toList()?.forEach { nif ->
            nif.inetAddresses.toList().firstOrNull { it is Inet4Address && !it.isLoopbackAddress }?.let {
                return it.hostAddress ?: ""
            }
        }
        return ""
    }

}
