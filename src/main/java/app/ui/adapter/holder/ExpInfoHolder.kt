/*
 * Binds an express record and the holder's order number into an FrgExpListItemBinding row. The
 * copy button puts the record's postid on the clipboard and shows a success toast. Tapping the
 * whole row passes the record to the callback.
 */
package app.ui.adapter.holder

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.Toast
import app.databinding.FrgExpListItemBinding
import app.ui.holder.BaseViewHolder
import com.braberen.xls.R
import com.braberen.xls.model.bean.ExpInfo

/**
 * express infomation holder
 * */
class ExpInfoHolder(
    itemView: View,
    private val orderNo:String,
    private val callback:(ExpInfo)->Unit
    ): BaseViewHolder<ExpInfo>(itemView) {

    override fun bind(item: ExpInfo, position: Int) {
        super.bind(item, position)
        getBinding<FrgExpListItemBinding>()?.let {b->
            b.item = item
            b.orderNo = orderNo
            b.copyButton.setOnClickListener {
                //click on copy button then copy express sn.
                val clipboard = (itemView.context.getSystemService(Context.CLIPBOARD_SERVICE)) as ClipboardManager
                // The click lambda captures the item from this bind, so after rebinding, a
                // recycled holder copies the new record's postid.
                val clip: ClipData = ClipData.newPlainText("acme_sn", item.postid)
                clipboard.setPrimaryClip(clip)
                Toast.makeText(itemView.context, R.string.copy_success, Toast.LENGTH_LONG).show()
            }
        }
        itemView.setOnClickListener {
            callback(item)
        }
    }

}
