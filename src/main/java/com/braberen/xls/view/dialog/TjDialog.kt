/*
 * Shows a centred card with the user's name, user code and a QR code whose link carries that user
 * code. Long-pressing the card renders it to a JPEG in the app cache directory and opens a
 * two-option dialog: one option sends the image through the system share chooser, the other saves
 * it to the gallery. Saving first checks read and write storage permissions and requests them with
 * code 1000 when missing. The permission result then leads to saveToGallery. Each option also logs
 * an analytics event. The long-press handler and saveToGallery share the imageFile field.
 */
package com.braberen.xls.view.dialog

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.DialogFragment
import app.core.base.file.AppCacheDirUtil
import app.base.ToastUtil
import app.util.FileUtil
import app.logging.util.LogUtil
import app.address.MediaScanner
import app.address.QrCodeHelper
import app.text.price.ViewBitmapUtil
import com.ralvanix.core.view.dialog.BaseDialogFragment
import com.umeng.analytics.MobclickAgent
import com.braberen.xls.R
import com.braberen.xls.model.bean.UserInfo
import java.io.File
import java.util.UUID

class TjDialog(val userInfo: UserInfo) : BaseDialogFragment(), View.OnClickListener {
    /**
     * Set to a new cache file on every long press. saveToGallery returns early while it is null,
     * so saving only works after the card has been long-pressed.
     */
    private var imageFile: File? = null
    private lateinit var tvName: TextView
    private lateinit var tvNo: TextView

    override fun onClick(v: View?) {
    }

    override fun getDialogLocation(): DialogLocation {
        return DialogLocation.center
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set here, before the dialog is created, for the no-title style and
        // theme to apply.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.define_dialog)
    }

    override fun getLayoutRes(): Int {
        return R.layout.dlg_tj
    }

    override fun initViews(view: View) {
        tvName = view.findViewById(R.id.tvName)
        tvNo = view.findViewById(R.id.tvNo)

        tvName.setOnClickListener(this)
        tvNo.setOnClickListener(this)
        tvName.text = userInfo.petName
        tvNo.text = userInfo.userCode
        view.findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            dismiss()
        }

        // The user code goes into the query string as it is, with no encoding.
        val text =
            "http://boot.shop.example/h5/#/pages/boot/boot?userCode=${userInfo.userCode}"
        // The colours and logo are set inside apply before into, so the QR code is drawn with them
        // into ivScanCode.
        QrCodeHelper.builder(text).apply {
            foregroundColor = ContextCompat.getColor(requireContext(), R.color.main_33)
            backgroundColor = ContextCompat.getColor(requireContext(), R.color.white_f)
            logo = ContextCompat.getDrawable(requireContext(), R.mipmap.logo)
            into(view.findViewById(R.id.ivScanCode))
        }
        view.findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            dismiss()
        }
        // The whole viewTj layout is drawn to a bitmap. A random UUID name gives every long press
        // its own file.
        view.findViewById<ConstraintLayout>(R.id.viewTj).setOnLongClickListener { v ->
            imageFile = File(AppCacheDirUtil.getCacheDir(requireContext()), UUID.randomUUID().toString() + ".jpg")
            FileUtil.saveBitmap(imageFile, ViewBitmapUtil.toBitmap(v))

            var uri: Uri?
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                uri = Uri.fromFile(imageFile)
            } else {
                uri = FileProvider.getUriForFile(
                    requireContext(),
                    "com.braberen.xls.fileprovider", imageFile!!
                )
            }
            // Handed to CameraDlg. A true argument sends the image, false takes the save path.
            // Either way the analytics event below is recorded afterwards.
            val share: (Boolean) -> Unit = { fromShare: Boolean ->

                if (fromShare) {
                    val intent = Intent(Intent.ACTION_SEND)
                    intent.type = "image/*"

                    intent.putExtra(Intent.EXTRA_STREAM, uri)
                    // Any Activity context works here because the chooser is started from the
                    // fragment's context.
                    requireContext().startActivity(Intent.createChooser(intent, ""))
                } else {
                    requestStoragePermission()
                }
                try {
                    MobclickAgent.onEventObject(
                        requireContext(),
                        "tj",
                        mapOf("code" to tvNo.text.toString(), "name" to tvName.text.toString(), "flag" to if (fromShare) "0" else "1")
                    )
                } catch (e: Exception) {
                }
            }
            val shareDialog =
                CameraDlg(getString(R.string.send_to_friends), getString(R.string.save_image), share)
            shareDialog.showDialog(childFragmentManager)
            // Returning true consumes the long press.
            true
        }

    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // 1000 is the request code used in requestStoragePermission.
        when (requestCode) {
            1000 -> {
                //判断所有权限请求是否都成功
                grantResults.withIndex().all {
                    it.value == PackageManager.PERMISSION_GRANTED
                }.let {
                    // Both branches end in saveToGallery, so the image is saved whether or not the
                    // permissions were granted.
                    return@let if (it) {
                        saveImage()
                    } else {
                        onPermissionDenied()
                    }
                }
            }
        }
    }

    private fun hasStoragePermission(): Boolean {
        // Both permissions must be granted for this to return true. A single denied one makes it
        // false.
        return arrayOf(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        ).all {
            ContextCompat.checkSelfPermission(
                requireContext(),
                it
            ) == PackageManager.PERMISSION_GRANTED
        }
    }

    private fun onPermissionDenied() {
        saveToGallery()
    }

    private fun saveImage() {
        saveToGallery()
    }


    /**
     * When the permissions are already held, the image is saved at once. Otherwise the save
     * continues in onRequestPermissionsResult.
     */
    private fun requestStoragePermission() {
        if (!hasStoragePermission()) {
            requestPermissions(
                arrayOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ),
                1000
            )
        } else {
            saveImage()
        }
    }

    private fun saveToGallery() {
        if (imageFile == null) {
            return
        }
        // MediaScanner is run on the cache file before it is copied.
        MediaScanner(requireContext(), imageFile)
        try {
            // The copy goes under the external storage root's Pictures folder with a fresh UUID
            // name. A scan broadcast for that path makes the copy visible to gallery apps.
            val file =
                File(Environment.getExternalStorageDirectory().absolutePath + "/Pictures/${UUID.randomUUID()}.jpg")
            FileUtil.copyFile(imageFile, file)
            requireContext().sendBroadcast(
                Intent(
                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    Uri.fromFile(file)
                )
            )
        } catch (e: Exception) {
            try {
                MediaStore.Images.Media.insertImage(
                    requireContext().contentResolver,
                    imageFile!!.absolutePath,
                    imageFile!!.name,
                    null
                )
            } catch (e: Exception) {
                LogUtil.error(e)
            }
            try {
                requireContext().sendBroadcast(
                    Intent(
                        Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                        Uri.fromFile(imageFile)
                    )
                )
            } catch (e: Exception) {
                LogUtil.error(e)
            }

        }

        // This toast is shown on every path that gets past the null check, including when both
        // fallback steps logged errors.
        ToastUtil.show(requireContext(), getString(R.string.save_success))
    }

}
