/*
 * Scan screen built on BaseScanFragment that turns a QR code into a ScanResultEvent. The code
 * comes either from the camera, through onScanResult, or from an image picked in the gallery
 * through the options menu. A picked image is decoded off the main thread, and each result is
 * posted on EventBus before the screen pops back. Gallery picks and permission requests go through
 * the lazily built ImagePicker, whose results return through onActivityResult and
 * onRequestPermissionsResult. The screen also fades a light hint (tvLight) in when ambient light
 * turns dark and out when it turns bright, at most once every 3 seconds. Tapping the hint toggles
 * the torch, and while the torch is on the hint is not hidden.
 */
package com.braberen.xls.view.fragment

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.AsyncTask
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.navigation.fragment.findNavController
import com.ralvanix.core.view.frg.BaseScanFragment
import app.core.util.StatusBarUtil
import com.braberen.xls.R
import app.databinding.FrgScanBinding
import app.address.ImagePicker
import app.address.decode
import com.braberen.xls.model.event.ScanResultEvent
import org.greenrobot.eventbus.EventBus

class ScanFragment : BaseScanFragment<FrgScanBinding>() {
    override fun getLayoutRes(): Int = R.layout.frg_scan

    override fun onAmbientLightChanged(isDark: Boolean) {
        super.onAmbientLightChanged(isDark)
        val currentTimeMillis = System.currentTimeMillis()
        // Acts only when the reading differs from lightOn or when no animation has run yet.
        // Because lightOn starts true, the first dark reading passes only through the
        // lastAnimationTime check.
        if (lightOn != isDark || lastAnimationTime == 0L) {
            // Changes closer than 3000 ms to the last animation are dropped, not queued. For
            // example, a dark reading at 0 ms shows the hint, a bright one at 2000 ms is ignored,
            // and a bright one at 3500 ms hides it.
            if (currentTimeMillis - lastAnimationTime > 3000) {
                if (!isDark) {
                    // The hint is kept while the flash is on. In that case lightOn and
                    // lastAnimationTime stay unchanged, so a later bright reading tries again.
                    if (mBinding.flashOn == false) {
                        lightOn = isDark
                        lastAnimationTime = currentTimeMillis
                        val animationOut = AnimationUtils.loadAnimation(requireContext(), R.anim.alpha_out)
                        animationOut.setAnimationListener(object : Animation.AnimationListener {
                            override fun onAnimationEnd(animation: Animation?) {
                                // The view is removed from the layout only after the fade-out
                                // finishes, so it stays visible while it fades.
                                mBinding.tvLight.visibility = View.GONE
                            }

                            override fun onAnimationStart(animation: Animation?) {
                            }

                            override fun onAnimationRepeat(animation: Animation?) {
                            }

                        })
                        mBinding.tvLight.startAnimation(animationOut)
                    }
                } else {
                    lightOn = isDark
                    lastAnimationTime = currentTimeMillis
                    val animation = AnimationUtils.loadAnimation(requireContext(), R.anim.alpha_in)
                    animation.setAnimationListener(object : Animation.AnimationListener {
                        override fun onAnimationStart(animation: Animation?) {
                            // Making the view visible at the start lets the fade-in actually show
                            // on screen.
                            mBinding.tvLight.visibility = View.VISIBLE
                        }

                        override fun onAnimationEnd(animation: Animation?) {

                        }

                        override fun onAnimationRepeat(animation: Animation?) {
                        }

                    })
                    mBinding.tvLight.startAnimation(animation)
                }
            }
        }
    }

    override fun getCropMarginTop(): Int {
        // getDimensionPixelSize turns the scan_margin_top dimension into whole pixels.
        return resources.getDimensionPixelSize(R.dimen.scan_margin_top)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                101 -> {
                    // Request 101 carries the chosen image's uri. Both the intent and its data are
                    // asserted non-null. A file that is no image gives no bitmap, and the failure toast.
                    val uri = data!!.data!!
                    // openInputStream may return null, which leaves bitmap null. The use block
                    // closes the stream after decoding.
                    val bitmap = requireContext().contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
                    decodeQrCode(bitmap)
                }
                100 -> {
                    val imageFile = imageHelper.photoFile
                    val photoPath = imageFile!!.absolutePath
                }
                else -> {
                }
            }
        }
    }

    /**
     * Built on first use with this fragment as host, so menu picks, permission callbacks and
     * activity results all reach the same instance.
     */
    private val imageHelper: ImagePicker by lazy {
        ImagePicker(this)
    }

    override fun onScanResult(code: String) {
        // Posting before navigateUp lets the registered previous screen receive the code before it
        // resumes.
        EventBus.getDefault().post(ScanResultEvent(code))
        findNavController().navigateUp()
    }

    private var lastAnimationTime = 0L
    /**
     * Starts as true, so the first bright reading counts as a change.
     */
    private var lightOn = true
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.file, menu)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Without this call, onCreateOptionsMenu is never invoked, and the photo item does not
        // appear.
        setHasOptionsMenu(true)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menuPhoto -> {
                imageHelper.pickFromGallery()
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Any denied result, whatever the request code, goes to ImagePicker and stops here. Only a
        // fully granted result continues.
        grantResults.forEachIndexed { index, result ->
            if (result != PackageManager.PERMISSION_GRANTED) {
                imageHelper.onPermissionDenied(permissions[index])
                return
            }
        }
        handlePermissionResult(requestCode)
    }

    private fun handlePermissionResult(requestCode: Int) {
        // Once access is granted, request 1000 continues with the camera permission step and
        // request 1001 retries the gallery pick. Other codes do nothing.
        when (requestCode) {
            1000 -> {
                imageHelper.requestCameraPermissions()
            }
            1001 -> {
                imageHelper.pickFromGallery()
            }
        }
    }

    private fun decodeQrCode(bitmap: Bitmap?) {
        // doInBackground runs the decode off the main thread, and onPostExecute returns to the
        // main thread to navigate or toast. A null bitmap and an image without a readable code
        // both end in the toast.
        object : AsyncTask<String, Int, String?>() {
            override fun doInBackground(vararg params: String?): String? {
                val result = bitmap?.let { decode(it) }
                return result?.text
            }

            override fun onPostExecute(result: String?) {
                super.onPostExecute(result)
                if (result != null) {
                    onScanResult(result)
                } else {
                    toast("图片获取失败,请重试")
                }
            }
        }.execute()
    }

    override fun loadData() {
        super.loadData()
        // Sizes the top bar to the status-bar height.
        mBinding.viewBar.layoutParams.height = StatusBarUtil.getStatusBarHeight(requireContext())
        mBinding.tvLight.setOnClickListener {
            // Storing the torch state in flashOn is what onAmbientLightChanged checks before
            // hiding the hint.
            mBinding.flashOn = toggleTorch()
        }
    }


}
