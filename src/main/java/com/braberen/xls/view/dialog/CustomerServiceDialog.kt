/*
 * Shows a centered dialog offering to phone customer service, and places the call only once
 * CALL_PHONE is granted. Tapping call checks the permission first: if it is missing, the dialog
 * asks for it and the call happens later in onRequestPermissionsResult; otherwise it dials at
 * once. Both paths end in dialPhone, which starts the call and closes the dialog.
 */
package com.braberen.xls.view.dialog

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.ralvanix.core.view.dialog.BaseDialogFragment
import com.braberen.xls.R
import androidx.core.content.ContextCompat

class CustomerServiceDialog : BaseDialogFragment() {
    lateinit var tvCall: TextView
    lateinit var tvCancel: TextView
    override fun initViews(view: View) {
        tvCall = view.findViewById(R.id.tvCall)
        tvCancel = view.findViewById(R.id.tvCancel)
        tvCancel.setOnClickListener { dismiss() }

        tvCall.setOnClickListener {
            //判断权限
            if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                // Request code 10001 must match the check in onRequestPermissionsResult, or a
                // grant made here never leads to a call.
                requestPermissions(arrayOf(Manifest.permission.CALL_PHONE), 10001)
                return@setOnClickListener
            }
            dialPhone()
        }
    }

    override fun getDialogLocation(): DialogLocation = DialogLocation.center

    private fun dialPhone() {
        val intent = Intent(Intent.ACTION_CALL)
        // The number comes from a string resource, given the tel: scheme so that ACTION_CALL dials
        // it directly.
        intent.data = Uri.parse("tel:${getString(R.string.customer_service_phone_call)}")
        startActivity(intent)
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.define_dialog)
    }

    override fun getLayoutRes(): Int = R.layout.dlg_customer_service

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 10001) {
            // An interrupted request gives no results, and no call.
            if (grantResults.isEmpty()) return
            // Any denied entry aborts, so a call needs every requested permission granted.
            for (result in grantResults.withIndex()) {
                if (result.value != PackageManager.PERMISSION_GRANTED) {
                    return
                }
            }
            dialPhone()
        }
    }
}
