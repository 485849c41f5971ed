/*
 * Shows a category as a product list. It merges the products of every sub-category and gives them
 * to a new HomeItem1Adapter when there are any. When there are none, it hides the list and shows
 * the empty icon.
 */
package app.ui.adapter.holder

import android.view.View
import app.databinding.FrgHomeType1Binding
import app.ui.adapter.HomeItem1Adapter
import com.braberen.xls.R
import com.braberen.xls.model.bean.Category
import com.braberen.xls.model.bean.Product

/**
 * category list holder
 * */
class CategoryListHolder(
    itemView: View,
    url:String,
    callback:((Product)->Unit)?
) : CategoryHolder(itemView,url,callback) {

    override fun bind(item: Category, position: Int) {
        super.bind(item, position)
        getBinding<FrgHomeType1Binding>()?.let {b->
            b.ivLogo.setImageResource(R.mipmap.category1)
            b.tvLogo.text = item.name
            //get all products
            val data = ArrayList<Product>()
            item.subCategory?.forEach { s->
                s.products?.let { data.addAll(it) }
            }
            // No adapter is created for an empty list, so after recycling, the recycler keeps the
            // adapter from an earlier bind, hidden behind the empty icon.
            if( data.size == 0 ){
                b.ivEmpty.visibility = View.VISIBLE
                b.recyclerView.visibility = View.GONE
            }else {
                b.ivEmpty.visibility = View.GONE
                b.recyclerView.visibility = View.VISIBLE
                val adapter = HomeItem1Adapter(url,callback)
                b.recyclerView.adapter = adapter
                //set data to item view
                adapter.setData(data)
            }
        }
    }
}
