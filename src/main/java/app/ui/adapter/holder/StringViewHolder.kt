/*
 * Shows a plain String in tvArea. On each bind it resets the row's tap listener so callback
 * receives the string now displayed.
 */
package app.ui.adapter.holder

import android.view.View
import android.widget.TextView
import app.ui.holder.BaseViewHolder
import com.braberen.xls.R

class StringViewHolder(itemView: View, var callback: (String) -> Unit) : BaseViewHolder<String>(itemView) {
    var areaView = itemView.findViewById<TextView>(R.id.tvArea)
    override fun bind(item: String, position: Int) {
        super.bind(item, position)
        areaView.text = item
        itemView.setOnClickListener {
            callback(item)
        }
    }
}
