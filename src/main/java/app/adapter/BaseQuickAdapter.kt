/*
 * Single-list adapter laid out as an optional header row, the data rows, then an optional footer
 * row; header and footer are each one row holding a LinearLayout and exist only while it has
 * children. Adapter positions are shifted by the header to reach data indices, data rows are
 * inflated with data binding using their view type as the layout, and subclasses wrap views in
 * holders that bind one item. setData swaps lists, through DiffUtil once data exists, addData
 * appends unseen items, and non-fixed rows animate when attached.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.anim.AlphaAnimatorProvider
import app.ui.anim.AnimatorProvider
import app.ui.holder.BaseViewHolder
import common.adapter.BaseRecyclerAdapter

// 头部、尾部布局的view type
private const val ROW_HEADER = 268435729
private const val ROW_FOOTER = 268436275

/**
 * app.adapter
 * @ClassName: BaseQuickAdapter
 */
abstract class BaseQuickAdapter<T, VH : BaseViewHolder<T>> : BaseRecyclerAdapter<VH>() {

    /**
     * Holds the caller's list itself, not a copy, since setData assigns the reference; addData
     * later appends to that same list.
     */
    private var data: ArrayList<T>? = null

    /**
     * Assign before adding children; the row counts check isInitialized and create a header row
     * only once the layout has children.
     */
    lateinit var mHeaderLayout: LinearLayout
    lateinit var mFooterLayout: LinearLayout

    /**
     * 动画
     */
    var animatorProvider: AnimatorProvider = AlphaAnimatorProvider()
    var interpolator: Interpolator = LinearInterpolator()
    /**
     * Highest layout position animated so far; with firstOnly, rows at or below it are not
     * animated again.
     */
    private var lastPosition = -1
    var animationDuration = 300L
    var firstOnly = true

    private val dataSize
        get() = data?.size ?: 0

    private val headerViewCount
        get() = if (hasHeader()) 1 else 0

    private val footerViewCount
        get() = if (::mFooterLayout.isInitialized && mFooterLayout.childCount > 0) 1 else 0


    fun addData(newData: ArrayList<T>?) {
        newData?.run {
            if (this.size == 0) return
            if (!hasData()) {
                setData(this)
            } else {
                val size = dataSize
                for (item in this) {
                    // contains compares with equals, so this is a linear scan per new item;
                    // duplicates inside newData are dropped too, as earlier ones are already
                    // appended.
                    if (this@BaseQuickAdapter.data!!.contains(item)) continue//去重
                    this@BaseQuickAdapter.data!!.add(item)
                }
                // size is the count before appending, so insertion starts right after the old
                // items and counts only the new ones.
                notifyItemRangeInserted(size, dataSize - size)
            }
        }
    }

    fun getData(): ArrayList<T>? = data

    fun hasData() = dataSize > 0

    /**
     * position is a data index, not an adapter position; throws while data is null.
     */
    fun getItem(position: Int): T = data!![position]

    private fun hasHeader(): Boolean {
        if (::mHeaderLayout.isInitialized) {
            return mHeaderLayout.childCount > 0
        }
        return false
    }

    override fun getItemCount() = headerViewCount + dataSize + footerViewCount

    override fun getItemViewType(position: Int): Int {
        val header = hasHeader()
        return when {
            position == 0 && header -> {
                ROW_HEADER
            }
            else -> {
                //数据
                val dataPosition = if (header) position - 1 else position
                // With a header and 3 items, positions 1 to 3 map to data 0 to 2 and position 4
                // reaches dataSize, so it is the footer.
                if (dataPosition < dataSize) getItemLayoutType(dataPosition) else ROW_FOOTER
            }
        }
    }

    /**
     * Overriding this marks further types as fixed, so they skip animation and span the whole row
     * in a grid.
     */
    open fun isFixedViewType(type: Int, position: Int = 0): Boolean {
        return type == ROW_HEADER || type == ROW_FOOTER
    }


    /**
     * @des:提供子类实现
     * @pamra:position 位置
     */
    abstract fun getItemLayoutType(position: Int): Int

    /**
     * @des:创建ViewHolder
     * @pamra:view view
     */
    abstract fun createBaseViewHolder(view: View, viewType: Int): VH


    override fun onBindViewHolder(holder: VH, position: Int) {
        // Header and footer rows carry no item; data rows get the data index after removing the
        // header offset.
        when (holder.itemViewType) {
            ROW_HEADER, ROW_FOOTER -> {
            }
            else -> {
                holder.bind(getItem(position - headerViewCount), position - headerViewCount)
            }
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        recyclerView.layoutManager?.let { layoutManager ->
            if (layoutManager is GridLayoutManager) {
                // The lookup present at attach time handles ordinary rows, so a lookup set on the
                // layout manager after attaching replaces this wrapper.
                val originalLookup = layoutManager.getSpanSizeLookup()
                layoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        val type = getItemViewType(position)
                        return when {
                            type == ROW_HEADER -> {
                                layoutManager.spanCount
                            }
                            type == ROW_FOOTER -> {
                                layoutManager.spanCount
                            }
                            isFixedViewType(type, position) -> {
                                layoutManager.spanCount
                            }
                            else -> {
                                originalLookup.getSpanSize(position)
                            }
                        }

                    }

                })
            }
        }
    }



    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        return when (viewType) {
            ROW_HEADER -> {
                // The same header layout is reused by every header holder, and a view can have
                // only one parent, so it is detached from any previous one first.
                val headerView: View = mHeaderLayout
                headerView.parent?.run {
                    if (this is ViewGroup) this.removeView(headerView)
                }
                createBaseViewHolder(headerView, viewType)
            }
            ROW_FOOTER -> {
                val footerView: View = mFooterLayout
                footerView.parent?.run {
                    if (this is ViewGroup) this.removeView(footerView)
                }
                createBaseViewHolder(footerView, viewType)
            }
            else -> {
                // viewType is the value from getItemLayoutType, used here as a data-binding layout
                // resource; the view is not attached yet because RecyclerView adds it itself.
                val binding: ViewDataBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context), viewType, parent, false)
                val view = binding.root
                createBaseViewHolder(view, viewType)
            }
        }
    }


    override fun onViewAttachedToWindow(holder: VH) {
        super.onViewAttachedToWindow(holder)
        val type = holder.itemViewType
        if (isFixedViewType(type)) return
        // When firstOnly is false, every row animates each time it is attached.
        if (!firstOnly || holder.layoutPosition > lastPosition) {
            animatorProvider.createAnimators(holder.itemView).forEach {
                it.duration = animationDuration
                it.interpolator = interpolator
                it.start()
            }
            lastPosition = holder.layoutPosition
        }
    }

    fun setData(newData: ArrayList<T>?) {
        // While empty, the new list is taken as is and the whole list refreshed, skipping the
        // refresh if it is also empty.
        if (this.dataSize == 0) {
            data = newData
            if (dataSize > 0) notifyDataSetChanged()
            return
        } else {
            // calculateDiff runs before data is reassigned because the callback reads the old list
            // from data, and the dispatch comes after so the adapter already reports the new size.
            // A null newData removes every row and leaves data null.
            val result = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
                //旧数据长度
                override fun getOldListSize(): Int = this@BaseQuickAdapter.dataSize

                //新数据长度
                override fun getNewListSize(): Int = newData?.size ?: 0

                // Contents equality reuses the same equals check as areItemsTheSame.
                override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                    return areItemsTheSame(oldItemPosition, newItemPosition)
                }

                // If newData is null, getNewListSize() returns 0, so this is never called.
                override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean = this@BaseQuickAdapter.data!![oldItemPosition] == newData!![newItemPosition]
            })
            data = newData
            result.dispatchUpdatesTo(this)
        }
    }
}
