package app.ui.adapter.holder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import app.adapter.BaseGroupAdapter
import app.adapter.ExpandableItem
import app.databinding.FrgClassicRightItemBinding
import app.ui.holder.UpdatableViewHolder
import com.braberen.xls.R
import com.braberen.xls.model.bean.Product

/**
 * product cover holder
 * */
class ProductCoverHolder(
    itemView: View,
    private val url:String,
    private val callback:((Product)->Unit)
) : UpdatableViewHolder<String,Product>(itemView) {

    val ivCover: ImageView = itemView.findViewById(R.id.ivCover)
    val tvName: TextView = itemView.findViewById(R.id.tvName)
    val tvPrice: TextView = itemView.findViewById(R.id.tvPrice)

    override fun update(
        item: ExpandableItem<String, Product>?,
        product: Product?,
        adapter: BaseGroupAdapter<String, Product>?
    ) {
        super.update(item, product, adapter)
        DataBindingUtil.getBinding<FrgClassicRightItemBinding>(itemView)?.let {b->
            b.imageUrl = url
            // The product comes from the product argument, not the item, so a null product clears
            // the bound product.
            b.product = product
        }
        // The listener is replaced on every update so a click reports the latest product; with a
        // null product the click does nothing.
        itemView.setOnClickListener {
            product?.let {
                callback(it)
            }
        }
    }

}
