package com.base.core.config

import android.content.Context
import android.os.Environment
import java.io.File

object Config {
    /**
     * The folder downloaded installers go to: the app's own download folder, which the file
     * provider shares (external-files-path), or its files folder without external storage.
     */
    fun getApkPath(context: Context): File =
        context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) ?: File(context.filesDir, "download")
}
