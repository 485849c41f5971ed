package app.ui.adapter

import android.view.View
import app.adapter.BaseQuickAdapter
import app.databinding.FrgClassicLeftItemBinding
import app.ui.holder.BaseViewHolder
import com.braberen.xls.R
import com.braberen.xls.model.bean.Category

/**
 * The categories of the classic page. The chosen one is selected: the first until another is
 * tapped, and the first again when the list is replaced. A tap on another one reports it.
 */
class CategoryAdapter(private val onCategorySelected: (Category) -> Unit) :
    BaseQuickAdapter<Category, CategoryAdapter.CategoryViewHolder>() {

    private var selected: Category? = null

    override fun getItemLayoutType(position: Int) = R.layout.frg_classic_left_item

    override fun createBaseViewHolder(view: View, viewType: Int) = CategoryViewHolder(view)

    inner class CategoryViewHolder(view: View) : BaseViewHolder<Category>(view) {
        override fun bind(item: Category, position: Int) {
            super.bind(item, position)
            val current = getData()?.firstOrNull { it === selected } ?: getData()?.firstOrNull()
            val binding = getBinding<FrgClassicLeftItemBinding>()
            binding.tvName.text = item.name
            binding.tvName.isSelected = item === current
            itemView.setOnClickListener {
                if (item === current) return@setOnClickListener
                selected = item
                notifyDataSetChanged()
                onCategorySelected(item)
            }
        }
    }
}
