package com.braberen.xls.util

import android.content.Context
import android.content.pm.PackageManager

/**
 * Whether the Alipay app is on the device, which an Alipay payment opens.
 */
object AlipayInstallChecker {
    private const val ALIPAY_PACKAGE = "com.eg.android.AlipayGphone"

    fun isInstallAlipay(context: Context): Boolean {
        return try {
            context.packageManager.getPackageInfo(ALIPAY_PACKAGE, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }
}
