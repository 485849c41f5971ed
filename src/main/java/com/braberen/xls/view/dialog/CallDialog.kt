/*
 * Shows a bottom dialog that lists the given phone numbers and places a direct call to the one
 * tapped. A tap stores the number in selectedMobile. It then either calls at once, when CALL_PHONE
 * is already held, or requests the permission. The request result arrives in
 * onRequestPermissionsResult, which calls only if every entry was granted. callPhone reads the
 * stored number, so the number must be set before either path reaches it. The dialog closes after
 * the call activity is started.
 */
package com.braberen.xls.view.dialog

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.CallAdapter
import com.ralvanix.core.widget.decoration.SpaceItemDecoration
import com.ralvanix.core.view.dialog.BaseDialogFragment
import com.braberen.xls.R

class CallDialog(private val mobiles: ArrayList<String>) : BaseDialogFragment() {

    /**
     * Keeps the tapped number across the asynchronous permission request. It stays empty until a
     * row is tapped.
     */
    private var selectedMobile = ""

    override fun initViews(view: View) {
        view.findViewById<TextView>(R.id.tvCancel).setOnClickListener { dismiss() }
        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.addItemDecoration(SpaceItemDecoration(10))
        val adapter = CallAdapter {
            selectedMobile = it
            // Ask for the call permission first; the call is placed once it is granted
            if (ContextCompat.checkSelfPermission(requireContext(), android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                // This request code must match the branch in onRequestPermissionsResult, or a
                // granted result is ignored and no call is placed.
                requestPermissions(arrayOf(android.Manifest.permission.CALL_PHONE), 10001)
            } else {
                callPhone()
            }
        }
        adapter.setData(mobiles)
        recyclerView.adapter = adapter
    }

    override fun getDialogLocation(): DialogLocation = DialogLocation.bottom

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.define_dialog)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            10001 -> {
                // Any entry that is not granted, or no result at all (an interrupted request),
                // returns from the labelled block, so callPhone is skipped.
                run loop@ {
                    if (grantResults.isEmpty()) return@loop
                    grantResults.forEachIndexed { _, result ->
                        if (result != PackageManager.PERMISSION_GRANTED) {
                            return@loop
                        }
                    }
                    callPhone()
                }
            }
        }
    }

    fun callPhone() {
        // ACTION_CALL dials without a confirmation screen, which is why the CALL_PHONE check above
        // is needed. A stored number of 123 becomes the URI tel:123.
        val intent = Intent(Intent.ACTION_CALL)
        intent.data = Uri.parse("tel:$selectedMobile")
        startActivity(intent)
        dismiss()
    }

    override fun getLayoutRes(): Int = R.layout.dlg_call
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
