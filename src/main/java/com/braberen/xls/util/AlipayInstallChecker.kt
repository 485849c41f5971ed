/*
 * Tells whether the app with package ALIPAY_PACKAGE is installed: a package lookup that succeeds
 * means yes, NameNotFoundException means no.
 */
package com.braberen.xls.util

import android.content.Context
import android.content.pm.PackageManager

object AlipayInstallChecker {
    private const val ALIPAY_PACKAGE = "com.eg.android.AlipayGphone"

    fun isInstallAlipay(context: Context): Boolean = try {
        context.packageManager.getPackageInfo(ALIPAY_PACKAGE, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}
