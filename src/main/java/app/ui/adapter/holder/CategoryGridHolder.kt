/*
 * Shows a category as a grid of products. It merges the products of every sub-category into one
 * list and gives it to a new HomeItem3Adapter built with the inherited url and callback. It then
 * shows either the grid or an empty icon, depending on whether the adapter holds any data.
 */
package app.ui.adapter.holder

import android.view.View
import app.databinding.FrgHomeType3Binding
import com.braberen.xls.view.adapter.decoration.GridSpaceItemDecoration
import app.ui.adapter.HomeItem3Adapter
import com.braberen.xls.R
import com.braberen.xls.model.bean.Category
import com.braberen.xls.model.bean.Product

/**
 * category grid holder
 * */
class CategoryGridHolder(
    itemView: View,
    url:String,
    callback: (Product) -> Unit
) : CategoryHolder(itemView,url,callback) {

    override fun bind(item: Category, position: Int) {
        super.bind(item, position)
        getBinding<FrgHomeType3Binding>()?.let {b->
            b.ivLogo.setImageResource(R.mipmap.category3)
            b.tvLogo.text = item.name
            //get all products
            val data = ArrayList<Product>()
            // A null sub-category list or product list is skipped, so a category without either
            // gives an empty list and the empty icon.
            item.subCategory?.forEach { s->
                s.products?.let { data.addAll(it) }
            }
            val adapter = HomeItem3Adapter(url,callback)
            //bind item decorations
            if (b.recyclerView.itemDecorationCount == 0) b.recyclerView.addItemDecoration(GridSpaceItemDecoration(10))
            b.recyclerView.adapter = adapter
            //set data to item view
            adapter.setData(data)
            if( adapter.hasData() ){
                //show recycler view.
                b.recyclerView.visibility = View.VISIBLE
                //hide empty icon
                b.ivEmpty.visibility = View.GONE
            }else{
                //hide recycler view.
                b.recyclerView.visibility = View.GONE
                //show empty icon
                b.ivEmpty.visibility = View.VISIBLE
            }
        }
    }
}
