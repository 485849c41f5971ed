package app.ui.adapter.holder

import android.view.View
import com.braberen.xls.model.bean.Product

/*
 * The products of the three home category styles: product cells (ProductHolder) whose tap is
 * reported only when the adapter was given a callback.
 */

class HomeItem1ViewHolder(itemView: View, url: String, callback: ((Product) -> Unit)?) :
    ProductHolder(itemView, url, { callback?.invoke(it) })

class HomeItem2ViewHolder(itemView: View, url: String, callback: ((Product) -> Unit)?) :
    ProductHolder(itemView, url, { callback?.invoke(it) })

class HomeItem3ViewHolder(itemView: View, url: String, callback: ((Product) -> Unit)?) :
    ProductHolder(itemView, url, { callback?.invoke(it) })
