/*
 * Starts a camera capture or a gallery pick from a fragment, checking runtime permissions first.
 * If any permission is missing, it asks for them with code 1000 (camera) or 1001 (gallery) and
 * goes no further, so the picker starts only on a later call made once all are granted. The camera
 * writes to a new file whose path stays in photoFile for request code 100, and the gallery pick
 * uses request code 101.
 */
package app.address

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import app.util.path.PathUtil
import com.ralvanix.core.view.BaseFragment
import java.io.File
import java.util.UUID

class ImagePicker(val fragment: BaseFragment) {

    fun onPermissionDenied(permission: String) {
    }

    var photoFile: File? = null

    private fun takePhoto() {
        // The image folder is created if missing before the camera is told to write into it.
        val storage = File(PathUtil.getPath(fragment.requireContext(), "file/image"))
        if (!storage.exists())
            storage.mkdirs()
        // A random UUID name gives each capture a new file; photoFile keeps it so the code
        // handling result 100 can read it.
        photoFile = File(storage, "${UUID.randomUUID()}.jpg")
        val uri = toUri(photoFile!!)
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            putExtra(MediaStore.EXTRA_OUTPUT, uri)
        }
        fragment.startActivityForResult(intent, 100)
    }


    private fun toUri(file: File): Uri {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            FileProvider.getUriForFile(fragment.requireContext().applicationContext, "com.braberen.xls.fileprovider", file)
        } else
            Uri.fromFile(file)
    }

    private fun hasPermissions(permissions: Array<String>): Boolean {
        // Returns false at the first permission not granted; an empty array gives true.
        permissions.forEach {
            if (ContextCompat.checkSelfPermission(fragment.requireContext(), it) != PackageManager.PERMISSION_GRANTED)
                return false
        }
        return true
    }

    fun requestCameraPermissions() {
        val permissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
        if (!hasPermissions(permissions)) {
            fragment.requestPermissions(permissions, 1000)
        } else {
            takePhoto()
        }
    }

    fun pickFromGallery() {
        val permissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        if (!hasPermissions(permissions))
            fragment.requestPermissions(permissions, 1001)
        else {
            val intent = Intent(Intent.ACTION_PICK).apply {
                type = "image/*"
            }
            fragment.startActivityForResult(intent, 101)
        }
    }

}
