package app.ui.adapter.holder

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ProductListBinding
import com.ralvanix.core.widget.decoration.SpaceItemDecoration
import app.ui.adapter.HomeItem2Adapter
import com.braberen.xls.R
import com.braberen.xls.model.bean.Category
import com.braberen.xls.model.bean.Product
import com.braberen.xls.model.bean.SubCategory

/**
 * category sub type holder
 * */
class CategorySubTypeHolder(
    itemView: View,
    url:String,
    callback:(Product)->Unit,
    private val notifyClickCallback:(Int)->Unit
) : CategoryHolder(itemView,url,callback) {

    /**
     * One adapter is kept per holder and reused across binds; bindSubTypes loads the selected
     * sub-category's products into it.
     */
    private val subTypeAdapter = HomeItem2Adapter(url,callback)

    override fun bind(item: Category, position: Int) {
        super.bind(item, position)
        getBinding<ProductListBinding>()?.let {b->
            b.emptyIcon.setImageResource(R.mipmap.category2)
            b.tvLogo.text = item.name
            //clear all item decorations
            b.recyclerView.clearItemDecorations()
            //bind new item decorations
            b.recyclerView.addItemDecoration(SpaceItemDecoration(10,true))
            // The old decorations are removed first, so rebinding a recycled view does not stack
            // one more spacing per bind.
            b.recyclerView.adapter = subTypeAdapter
            //default selected first item
            val subCategory = item.subCategory
            // The first type is picked only when none is flagged, so a selection made by a click
            // survives rebinding. The flag lives on the data.
            if( subCategory != null && subCategory.size > 0 && !subCategory.any { it.isSelected } ){
                subCategory[0].isSelected = true
            }
            //bind all types
            bindSubTypes(b,item.subCategory,position)
        }
    }

    /**
     * remove all item decorations of the recycler view
     * */
    private fun RecyclerView.clearItemDecorations() {
        // Index 0 is removed each time because indices shift after every removal. The loop ends
        // when the count reaches zero.
        while (itemDecorationCount > 0) {
            removeItemDecorationAt(0)
        }
    }

    /**
     * select one type item view
     * */
    private fun selectSubType(binding: ProductListBinding, subCategory: SubCategory, position: Int?){
        //reset all item selected state to "false"
        binding.viewSubType.children.forEach {typeView->
            (typeView.tag as? SubCategory)?.isSelected = false
        }
        //set select state , true
        subCategory.isSelected = true
        //notify position change
        position?.let { notifyClickCallback(it) }
    }

    /**
     * click listener for each type item view
     * */
    class SubTypeClickListener(
        private val subCategory:SubCategory,
        private val holder: CategorySubTypeHolder,
        private val binding:ProductListBinding,
        private val position: Int
    ) : View.OnClickListener{
        /**
         * Only the data flags change and the position is reported. Views and products update only
         * when this position is bound again.
         */
        override fun onClick(v: View?) {
            holder.selectSubType(binding,subCategory,position)
        }
    }
    /**
     * bind all types
     * */
    private fun bindSubTypes(
        b: ProductListBinding,
        types: List<SubCategory>?,
        position: Int
    ){
        // Old type views are removed first so rebinding does not append duplicates. The row stays
        // hidden when the list is null or empty.
        b.viewSubType.removeAllViews()
        //hide layout
        b.viewSubType.visibility = View.GONE
        //show layout
        types?.let { list ->
            if( list.size > 0 ){
                b.viewSubType.visibility = View.VISIBLE
                // Each type view gets width 0 and weight 1, so all types share the row equally.
                list.forEach{ type->
                    val typeView = LayoutInflater.from(itemView.context).inflate(R.layout.frg_home_subtype,null)
                    val tvType = typeView.findViewById<TextView>(R.id.tvType)
                    // The tag carries the SubCategory so that selectSubType can clear every
                    // sibling's flag.
                    typeView.tag = type
                    tvType.text = type.name
                    typeView.isSelected = type.isSelected
                    //view position selected
                    if( type.isSelected ){
                        //set data to item view
                        subTypeAdapter.setData(type.products)
                        // Visibility follows the selected type's products. If several types are
                        // flagged, the last one's products and visibility win.
                        if( subTypeAdapter.hasData() ){
                            //show recycler view.
                            b.recyclerView.visibility = View.VISIBLE
                            //hide empty layout
                            b.ivEmpty.visibility = View.GONE
                        }else{
                            //hide recycler view.
                            b.recyclerView.visibility = View.GONE
                            //show empty layout
                            b.ivEmpty.visibility = View.VISIBLE
                        }
                    }
                    //bind item view click listener
                    typeView.setOnClickListener(SubTypeClickListener(type,this,b,position))
                    //add to sub type layout
                    b.viewSubType.addView(typeView, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT,1f))
                }
            }
        }
    }

}
