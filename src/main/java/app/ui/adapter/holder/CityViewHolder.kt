/*
 * Shows a City's name in tvArea, which is looked up once per holder. Each bind resets the row's
 * tap listener so callback gets the City now shown.
 */
package app.ui.adapter.holder

import android.view.View
import android.widget.TextView
import app.ui.holder.BaseViewHolder
import com.braberen.xls.R
import com.braberen.xls.model.bean.City

class CityViewHolder(itemView: View, var callback: (City) -> Unit) : BaseViewHolder<City>(itemView) {
    var areaView = itemView.findViewById<TextView>(R.id.tvArea)
    override fun bind(item: City, position: Int) {
        super.bind(item, position)
        areaView.text = item.cityName
        itemView.setOnClickListener {
            callback(item)
        }
    }
}
