/*
 * Shows a version's updateInfo with an update button that hands the VersionInfo to callback and
 * then dismisses. Back presses and outside touches do not cancel the dialog. For forced updates
 * the close icon is hidden, which leaves the update button as the only control shown that closes
 * it.
 */
package com.braberen.xls.view.dialog

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.ralvanix.core.view.dialog.BaseDialogFragment
import com.braberen.xls.R
import com.braberen.xls.model.bean.VersionInfo

class NewVersionDialog(private val versionInfo: VersionInfo, private val callback:(versionInfo:VersionInfo)->Unit) : BaseDialogFragment() {

    override fun initViews(view: View) {
        // Set in initViews so back presses cannot cancel the dialog. When the close icon is shown,
        // it is the other way to dismiss.
        isCancelable = false
        view.findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            dismiss()
        }
        val tvInfo = view.findViewById<TextView>(R.id.tvInfo)
        tvInfo.text = versionInfo.updateInfo
        view.findViewById<Button>(R.id.btnUpdate).setOnClickListener {
            callback.invoke(versionInfo)
            dismiss()
        }
        // Rule "2" marks a forced update, so the dialog cannot be closed
        val closeView = view.findViewById<ImageView>(R.id.ivClose)
        // A null versionRule does not compare as true, so the icon stays visible in that case.
        closeView.visibility = if (versionInfo.versionRule?.equals(VersionInfo.RULE_FORCE) == true) View.GONE else View.VISIBLE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.define_dialog)
    }

    override fun isCancelableOnTouchOutside(): Boolean = false
    override fun getLayoutRes(): Int = R.layout.dlg_new_version
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
