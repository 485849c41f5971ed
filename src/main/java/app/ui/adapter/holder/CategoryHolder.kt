package app.ui.adapter.holder

import android.view.View
import app.ui.holder.BaseViewHolder
import com.braberen.xls.model.bean.Category
import com.braberen.xls.model.bean.Product

/**
 * category holder
 * */
open class CategoryHolder(
    itemView: View,
    val url:String,
    val callback:((Product)->Unit)? = null
) : BaseViewHolder<Category>(itemView)
