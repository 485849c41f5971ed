/*
 * Shows a caller-supplied list of MsgType items in a bottom sheet. Choosing one passes it to the
 * callback and then dismisses, while the close icon dismisses without a callback.
 */
package com.braberen.xls.view.dialog

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.MsgTypeAdapter
import com.ralvanix.core.view.dialog.BaseBottomSheetDialogFragment
import com.braberen.xls.R
import com.braberen.xls.model.bean.MsgType

class SelectMsgTypeDialog(
        private val msgTypes: ArrayList<MsgType>
        , val callback: (select: MsgType) -> Unit
) : BaseBottomSheetDialogFragment() {

    private lateinit var recyclerView: RecyclerView
    private val adapter by lazy {
        MsgTypeAdapter {
            callback(it)
            this@SelectMsgTypeDialog.dismiss()
        }
    }

    override fun setupBottomSheet(view: View) {
        super.setupBottomSheet(view)
        view.findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            this@SelectMsgTypeDialog.dismiss()
        }
        this.recyclerView = view.findViewById(R.id.recyclerView)
        recyclerView.adapter = adapter
        // The list comes from the constructor as is, so order and contents are whatever the caller
        // supplied.
        adapter.setData(msgTypes)
    }

    /**
     * The layout must hold views with ids ivClose and recyclerView, which setupBottomSheet looks
     * up.
     */
    override fun getLayoutId() = R.layout.dlg_msg_type
}
