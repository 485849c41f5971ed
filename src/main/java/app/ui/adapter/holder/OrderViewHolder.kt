package app.ui.adapter.holder

import android.view.View
import app.databinding.FrgOrderListItemBinding
import app.ui.adapter.CartProductAdapter
import app.ui.holder.BaseViewHolder
import com.braberen.xls.model.bean.OrderInfo

/**
 * An order of the list. The callback gets 0 to open the order (a tap on the row or its products),
 * 1 to delete it, 2 to pay it (an unpaid order).
 */
class OrderViewHolder(itemView: View, private val url: String, private val callback: (Int, OrderInfo) -> Unit) : BaseViewHolder<OrderInfo>(itemView) {
    override fun bind(item: OrderInfo, position: Int) {
        super.bind(item, position)
        getBinding<FrgOrderListItemBinding>().apply {
            setInfo(item)
            recyclerView.adapter = CartProductAdapter(url) { callback(0, item) }.also { adapter ->
                adapter.setData(item.products)
            }
            // unpaid orders show the first and third buttons (delete, pay), the others the second
            // (delete)
            firstButton.setOnClickListener { callback(1, item) }
            secondButton.setOnClickListener { callback(1, item) }
            thirdButton.setOnClickListener { callback(2, item) }
            executePendingBindings()
        }
        itemView.setOnClickListener { callback(0, item) }
    }
}
