/*
 * Downloads an app update as soon as its views are built, and installs it when the download
 * succeeds. initViews makes the dialog non-cancelable, creates a DownloadHelper on the given
 * OkHttpClient, hides the close icon for a forced rule, and then calls startDownload. Progress
 * callbacks drive the bar and a megabyte text. The completion callback hands the file to
 * ApkInstaller, or only logs when the download fails. When the close icon is shown, it cancels the
 * download before dismissing.
 */
package com.braberen.xls.view.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.base.core.config.Config
import com.base.core.http.file.progress.DownloadProgress
import app.util.ApkInstaller
import com.base.util.SizeFormatter
import app.logging.util.LogUtil
import com.ralvanix.core.dependencies.http.file.download.DownloadHelper
import com.ralvanix.core.view.dialog.BaseDialogFragment
import com.braberen.xls.R
import com.braberen.xls.model.bean.VersionInfo

import java.io.File
import java.util.UUID

import okhttp3.OkHttpClient

class UpdateDialog(private val versionInfo: VersionInfo, private val mOkHttpClient: OkHttpClient) : BaseDialogFragment() {
    private lateinit var pBar: ProgressBar
    private lateinit var tvProgress: TextView

    private lateinit var downloadHelper: DownloadHelper

    override fun getLayoutRes(): Int = R.layout.dlg_update

    override fun isCancelableOnTouchOutside(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.define_dialog)
    }


    override fun initViews(view: View) {
        // Back press cannot dismiss the dialog either, so with a forced rule the dialog itself
        // offers no way to leave.
        isCancelable = false


        downloadHelper = DownloadHelper(mOkHttpClient)
        pBar = view.findViewById(R.id.pBar)
        tvProgress = view.findViewById(R.id.tvProgress)
        view.findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            downloadHelper.cancel()
            dismiss()
        }

        view.findViewById<ImageView>(R.id.ivClose).run {
            visibility = if (versionInfo.versionRule == VersionInfo.RULE_FORCE) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }

        startDownload()
    }

    private fun startDownload() {
        // A null URL is passed as an empty string, and getFileName then falls back to a random
        // UUID name.
        downloadHelper.download(versionInfo.fileUrl ?: "", object : DownloadProgress.Listener {
            override fun onProgress(progress: Long, total: Long, done: Boolean) {
                // Gives the percent of the total: for example, 5242880 of 20971520 bytes gives 25.
                // The bar is set directly, while the text goes through post.
                pBar.progress = (100 * progress.toFloat() / total.toFloat()).toInt()

                //单位换算
                val progressMb = progress * 1.0f / (1024f * 1024f)
                // Converts bytes to megabytes using 1024×1024: for example, 3145728 bytes gives
                // 3.0.
                val totalMb = total * 1.0f / (1024f * 1024f)

                tvProgress.post {
                    tvProgress.text = tvProgress.resources.getString(
                        R.string.update_progress,
                        SizeFormatter.format(progressMb),
                        SizeFormatter.format(totalMb)
                    )
                }

                LogUtil.d("正在下载中，进度${SizeFormatter.format(progressMb)}/${SizeFormatter.format(totalMb)}")
            }
        }, object : DownloadHelper.DownloadCallback {
            override fun onComplete(success: Boolean, apkFile: File?) {
                if (success) {
                    // The file is asserted non-null whenever success is true.
                    ApkInstaller.installApk(requireContext(), apkFile!!)
                } else {
                    LogUtil.d("更新失败")
                }
            }
        }, Config.getApkPath(requireContext()).absolutePath, getFileName(versionInfo.fileUrl ?: ""))
    }

    /**
     * 给目标文件起个名字
     */
    private fun getFileName(path: String): String {
        // An empty path gets a random name such as a UUID followed by .apk.
        return if (TextUtils.isEmpty(path)) {
            UUID.randomUUID().toString() + ".apk"
        } else {
            val position = path.lastIndexOf("/")
            path.substring(position, path.length)
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }
}
