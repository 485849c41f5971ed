/*
 * Lists the bank names from a string array resource in a bottom sheet. Tapping a row passes that
 * name to the callback and closes the sheet, while the close icon closes it with no callback.
 */
package com.braberen.xls.view.dialog

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.AreaAdapter
import com.ralvanix.core.view.dialog.BaseBottomSheetDialogFragment
import com.braberen.xls.R

class SelectBankDialog(
        val callback: (select: String) -> Unit
) : BaseBottomSheetDialogFragment() {

    private lateinit var recyclerView: RecyclerView
    /**
     * Created on first access, in setupBottomSheet, and kept for the dialog's life.
     */
    private val adapter by lazy {
        AreaAdapter {
            callback(it)
            this@SelectBankDialog.dismiss()
        }
    }

    override fun setupBottomSheet(view: View) {
        super.setupBottomSheet(view)
        view.findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            this@SelectBankDialog.dismiss()
        }
        // Names keep their resource order.
        val banks = resources.getStringArray(R.array.banks)
        val bankList = ArrayList<String>()
        bankList.addAll(banks)
        this.recyclerView = view.findViewById(R.id.recyclerView)
        recyclerView.adapter = adapter
        adapter.setData(bankList)
    }

    override fun getLayoutId() = R.layout.dlg_banks
}
