/*
 * Runs the splash step: it asks for phone-state and storage permissions, then decides where to go
 * whether or not they were granted. Both the permission result and the already-granted case end in
 * checkFirstOpen. That method either shows a consent dialog on first launch, or opens MainAty
 * after an optional auto-login. Every path finishes the hosting activity through navigateBack, so
 * the splash never stays behind MainAty. A separate mainEvent from the view model also opens
 * MainAty and finishes.
 */
package com.braberen.xls.view.fragment

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import app.base.UserSession
import com.ralvanix.core.view.BaseBindingFragment
import com.orhanobut.hawk.Hawk
import app.network.api.FactoryProvider
import com.braberen.xls.R
import app.databinding.FrgSplashBinding
import com.braberen.xls.view.aty.MainAty
import com.braberen.xls.view.dialog.SecretDialog
import com.braberen.xls.vm.SplashViewModel

class SplashFragment : BaseBindingFragment<FrgSplashBinding>() {

    override fun getLayoutRes(): Int = R.layout.frg_splash

    /**
     * The observer is registered before the permission request, so a mainEvent emitted while the
     * permission dialog is open is still handled.
     */
    override fun loadData() {
        super.loadData()
        viewModel.mainEvent.observe(this, Observer {
            startActivity(Intent(requireContext(), MainAty::class.java))
            navigateBack()
        })

        requestPermissionsIfNeeded(arrayOf(
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE))
    }


    /**
     * Stops at the first permission not granted; an empty array returns true.
     */
    fun hasPermissions(permissions: Array<String>): Boolean {
        permissions.forEach {
            if (ContextCompat.checkSelfPermission(requireContext(), it) != PackageManager.PERMISSION_GRANTED) {
                return false
            }
        }
        return true
    }

    fun requestPermissionsIfNeeded(permissions: Array<String>) {
        if (!hasPermissions(permissions)) {
            // Request code 1000 must match the check in onRequestPermissionsResult, or the result
            // is ignored and the flow stalls.
            requestPermissions(permissions, 1000)
        } else {
            goToMain()
        }
    }

    fun goToMain(){
        checkFirstOpen()

    }
    fun checkFirstOpen() {
        // A missing key reads as true, so a fresh install counts as a first open.
        val openFirst: Boolean = Hawk.get("first_open_xls", true)
        if (openFirst) {
            // On first launch the flag is only cleared once the user accepts the dialog
            val secretDialog = SecretDialog { isAgree ->
                if (isAgree) {
                    Hawk.put("first_open_xls", false)
                    startActivity(Intent(requireContext(), MainAty::class.java))
                }
                // The activity is finished whether or not the user agreed, so declining closes the
                // app without opening MainAty and leaves the flag set for the next launch.
                navigateBack()
            }
            secretDialog.showDialog(childFragmentManager)
        } else {
            if (viewModel.loginHelper.isLoggedIn) {
                startActivity(Intent(requireContext(), MainAty::class.java))
                navigateBack()
            } else {
                // Success and error both open MainAty, so a failed auto-login does not block
                // entry.
                viewModel.loginHelper.autoLogin(object : UserSession.LoginCallback {
                    override fun onSuccess() {
                        super.onSuccess()
                        startActivity(Intent(requireContext(), MainAty::class.java))
                        navigateBack()
                    }

                    override fun onError(e: Throwable?) {
                        super.onError(e)
                        startActivity(Intent(requireContext(), MainAty::class.java))
                        navigateBack()
                    }
                })

            }
        }
    }

    /**
     * Finishes the whole hosting activity instead of popping a fragment, which removes the splash
     * from the back stack.
     */
    override fun navigateBack() {
        requireActivity().finish()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 1000) {
            // If grantResults is empty, the loop does not run and the code falls through to
            // goToMain.
            for ((index, result) in grantResults.withIndex()) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    onPermissionDenied(permissions[index])
                    return
                }
            }
            goToMain()
        }
    }

    /**
     * A denial does not stop the flow: it continues to the same first-open check as the granted
     * path.
     */
    fun onPermissionDenied(permission: String) {
        checkFirstOpen()
    }

    /**
     * Created on first access through the shared factory, so it is first built when loadData
     * touches mainEvent.
     */
    val viewModel: SplashViewModel by viewModels { FactoryProvider.provideFactory(this) }
}
