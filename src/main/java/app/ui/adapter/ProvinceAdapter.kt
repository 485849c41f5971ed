/*
 * Lists Province rows in dlg_area_item and reports a tapped province through the callback.
 */
package app.ui.adapter

import android.view.View
import app.ui.adapter.holder.ProvinceViewHolder
import app.adapter.BaseQuickAdapter
import com.braberen.xls.R
import com.braberen.xls.model.bean.Province

class ProvinceAdapter(private var callback: (Province) -> Unit) : BaseQuickAdapter<Province, ProvinceViewHolder>() {
    override fun createBaseViewHolder(parent: View, viewType: Int): ProvinceViewHolder {
        return ProvinceViewHolder(parent, callback)
    }

    override fun getItemLayoutType(position: Int): Int {
        return R.layout.dlg_area_item
    }
}
