/*
 * Shows a district's districtName in tvArea and passes the bound District to the callback when the
 * row is clicked.
 */
package app.ui.adapter.holder

import android.view.View
import android.widget.TextView
import app.ui.holder.BaseViewHolder
import com.braberen.xls.R
import com.braberen.xls.model.bean.District

/**
 * District holder
 * */
class DistrictHolder(
    itemView: View,
    var callback: (District) -> Unit
) : BaseViewHolder<District>(itemView) {

    /**
     * Looked up once for each holder and reused on every bind.
     */
    private var areaView = itemView.findViewById<TextView>(R.id.tvArea)

    override fun bind(item: District, position: Int) {
        super.bind(item, position)
        areaView.text = item.districtName
        itemView.setOnClickListener {
            callback(item)
        }
    }

}
