/*
 * Launches an ACTION_VIEW intent in a new task to install an APK file, sharing it as a
 * FileProvider URI from Android 7 on and as a plain file URI before that.
 */
package app.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import java.io.File

/**
 * Fun  安装APK工具类
 */
object ApkInstaller {

    fun installApk(context: Context?, file: File?) {
        // A null file throws here; a file that does not exist returns without doing anything.
        if (!file!!.exists()) return
        val intent = Intent(Intent.ACTION_VIEW)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        val uri: Uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            // A provider must be declared with this authority; a null context throws here on
            // Android 7 and later.
            val authority = "${context!!.packageName}.fileprovider"
            FileProvider.getUriForFile(context, authority, file)
        } else {
            Uri.fromFile(file)
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive")
        if (context != null) {
            context.startActivity(intent)
        }
    }

}
