/*
 * Base holder for Product rows; it keeps the click callback in clickListener where subclasses can
 * reach it.
 */
package app.ui.adapter.holder

import android.view.View
import app.ui.holder.BaseViewHolder
import com.braberen.xls.model.bean.Product

open class ProductViewHolder(itemView: View, url: String, callback: (Product) -> Unit) : BaseViewHolder<Product>(itemView) {
    val clickListener = callback
}
