package app.ui.adapter.holder

import android.view.View
import app.databinding.UploadFileBinding
import app.databinding.AddButtonBinding
import app.ui.holder.BaseViewHolder
import com.braberen.xls.model.bean.UploadFileInfo

class UploadFileViewHolder(itemView: View, val callback: (UploadFileInfo, Int, Boolean) -> Unit) : BaseViewHolder<UploadFileInfo>(itemView) {
    override fun bind(item: UploadFileInfo, position: Int) {
        super.bind(item, position)
        // existObj picks which binding type is expected, so it must match the inflated layout.
        if (item.existObj) {
            getBinding<UploadFileBinding>().apply {
                // Confirm reports true and cancel reports false, along with the row position (the
                // current one for confirm, as rows before it may have been taken away since).
                confirmView.setOnClickListener { callback(item, adapterPosition, true) }
                cancelView.setOnClickListener { callback(item, position, false) }
                // A null file yields the text "null" here, because toString is called on a null
                // String.
                filePath = item.file?.absolutePath.toString()
            }
        } else {
            getBinding<AddButtonBinding>().apply {
                // Upload reports false, the same flag as cancel.
                ivAdd.setOnClickListener { callback(item, position, false) }
            }
        }
    }
}
