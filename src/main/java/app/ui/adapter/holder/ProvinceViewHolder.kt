/*
 * Lists one Province by its stateProvinceName in tvArea, a view found once per holder. Each bind
 * replaces the row's tap listener so callback receives the Province currently shown.
 */
package app.ui.adapter.holder

import android.view.View
import android.widget.TextView
import app.ui.holder.BaseViewHolder
import com.braberen.xls.R
import com.braberen.xls.model.bean.Province

class ProvinceViewHolder(itemView: View, var callback: (Province) -> Unit) : BaseViewHolder<Province>(itemView) {
    var areaView = itemView.findViewById<TextView>(R.id.tvArea)
    override fun bind(item: Province, position: Int) {
        super.bind(item, position)
        areaView.text = item.stateProvinceName
        itemView.setOnClickListener {
            callback(item)
        }
    }
}
