/*
 * Checks a set of runtime permissions as soon as the fragment is created and asks for any missing
 * ones under request code 1000. The outcome goes to two abstract callbacks. Subclasses supply the
 * list through getPermissions. onPermissionGranted runs at once when everything is already held,
 * or later from the request result, and onPermissionDenied receives the first permission that was
 * refused.
 */
package com.ralvanix.core.view

import android.content.pm.PackageManager
import android.os.Bundle
import androidx.core.content.ContextCompat

abstract class PermissionFragment : BaseFragment() {
    /**
     * Stops at the first permission that is not granted, so an empty array returns true.
     */
    fun hasPermissions(permissions: Array<String>): Boolean {
        permissions.forEach {
            val result = ContextCompat.checkSelfPermission(requireContext(), it)
            if (result != PackageManager.PERMISSION_GRANTED) return false
        }
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        checkPermissions(getPermissions())
    }

    abstract fun getPermissions(): Array<String>
    abstract fun onPermissionGranted()
    abstract fun onPermissionDenied(permission: String)
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 1000) {
            // Only the first refusal is reported, and the early return means onPermissionGranted
            // is not called in that case.
            grantResults.forEachIndexed { index, grantResult ->
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    onPermissionDenied(permissions[index])
                    return
                }
            }
            onPermissionGranted()
        }
    }

    /**判断是否已经有权限，没有则申请*/
    fun checkPermissions(permissions: Array<String>) {
        if (!hasPermissions(permissions)) {
            requestPermissions(permissions, 1000) //自定义常量,任意整型
        } else {
            onPermissionGranted()
        }
    }
}
