/*
 * Lists plain area names in dlg_area_item and gives each row the same string callback.
 */
package app.ui.adapter

import android.view.View
import app.ui.adapter.holder.StringViewHolder
import app.adapter.BaseQuickAdapter
import com.braberen.xls.R

class AreaAdapter(private var callback: (String) -> Unit) : BaseQuickAdapter<String, StringViewHolder>() {
    override fun createBaseViewHolder(parent: View, viewType: Int): StringViewHolder {
        return StringViewHolder(parent, callback)
    }

    override fun getItemLayoutType(position: Int): Int {
        return R.layout.dlg_area_item
    }
}
