/*
 * Registration screen whose referral-code field (tjUserCode) is filled either from the navigation
 * argument or from a code that the scan screen posts back as a ScanResultEvent over EventBus. The
 * scan button first checks camera and storage permissions and then opens the scan screen. The
 * fragment stays registered on EventBus from onCreate to onDestroy, so it gets the event while it
 * sits in the back stack. It keeps the code in scanCode and hasPendingScan and copies it into the
 * view model on the next onResume. LiveData from the view model drives navigation to main or login
 * and the analytics "register" event.
 */
package com.braberen.xls.view.fragment

import android.content.pm.PackageManager
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.logging.util.LogUtil
import com.ralvanix.core.view.BaseBindingFragment
import com.umeng.analytics.MobclickAgent
import app.network.api.FactoryProvider
import com.braberen.xls.R
import app.databinding.FrgRegisterBinding
import com.braberen.xls.model.event.ScanResultEvent
import com.braberen.xls.vm.RegisterViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RegisterFragment : BaseBindingFragment<FrgRegisterBinding>() {
    private val args: RegisterFragmentArgs by navArgs()
    private val viewModel: RegisterViewModel by viewModels {
        FactoryProvider.provideFactory(this)
    }

    override fun getLayoutRes(): Int = R.layout.frg_register

    /**
     * firstOrNull finds the first permission not yet granted, and a null result means every
     * permission is held. An empty array therefore counts as granted.
     */
    private fun hasPermissions(permissions: Array<String>): Boolean {
        return permissions.firstOrNull { ContextCompat.checkSelfPermission(requireContext(), it) != PackageManager.PERMISSION_GRANTED } == null
    }

    private fun onPermissionDenied(permission: String) {
        toastRes(R.string.permission_request_failure)
    }

    private fun navigateToScan() {
        findNavController().navigate(RegisterFragmentDirections.actionRegisterToScan())
    }

    private fun requestPermissionsIfNeeded(permissions: Array<String>) {
        if (!hasPermissions(permissions)) {
            // The request code 1010 must match the check in onRequestPermissionsResult, or the
            // grant result is ignored.
            requestPermissions(permissions, 1010)
        } else {
            navigateToScan()
        }
    }

    /**
     * Set by handleScanResult and consumed once by onResume, which then clears the flag.
     */
    var scanCode = ""
    var hasPendingScan = false

    /**
     * Runs on the main thread. The event arrives while this fragment is not resumed, so the code
     * is only stored here and not set on the view model.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleScanResult(event: ScanResultEvent) {
        LogUtil.d("推荐码(event)：" + event.code)
        val code = event.code
        code?.let {
            hasPendingScan = true
            var tjCode = it
            // Text containing '=' keeps only the part after its last '=': "a=b=XY" gives "XY", and
            // "id=XY=" gives an empty code. Text without '=' is used unchanged.
            if (it.indexOf("=") >= 0) {
                // 处理二维码
                val separatorIndex = it.lastIndexOf("=")
                tjCode = it.substring(separatorIndex).trim('=')
            }
            scanCode = tjCode
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()

    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 1010) {
            // The first denied permission shows the failure toast and returns, so the scan screen
            // opens only when no result was denied.
            grantResults.forEachIndexed { index, result ->
                if (result != PackageManager.PERMISSION_GRANTED) {
                    onPermissionDenied(permissions[index])
                    return
                }
            }
            navigateToScan()
        }
    }

    override fun onResume() {
        super.onResume()
        if (hasPendingScan) {
            viewModel.tjUserCode.set(scanCode)
            hasPendingScan = false
        }
    }

    override fun loadData() {
        super.loadData()
        mBinding.viewModel = viewModel

        viewModel.navigateToMain.observe(this, Observer {
            findNavController().navigate(RegisterFragmentDirections.actionRegisterToMain())
        })
        viewModel.navigateToLogin.observe(this, Observer {
            findNavController().navigate(RegisterFragmentDirections.actionRegisterToLogin())
        })

        // Same extraction as in handleScanResult. A null argument leaves tjUserCode untouched.
        var tjCode = args.code
        tjCode?.let {
            var code = it
            if (it.indexOf("=") >= 0) {
                // 处理二维码
                val separatorIndex = it.lastIndexOf("=")
                code = it.substring(separatorIndex).trim('=')
            }
            viewModel.tjUserCode.set(code)
        }
        viewModel.registerEvent.observe(this, Observer {
            // Both codes are sent through toString, so an unset field is reported as the text
            // "null".
            MobclickAgent.onEventObject(requireContext(), "register", mapOf("userCode" to viewModel.userCode.get().toString(), "tjUserCode" to viewModel.tjUserCode.get().toString()))
        })
        mBinding.btnScan.setOnClickListener {
            requestPermissionsIfNeeded(arrayOf("android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"))
        }
    }


}
