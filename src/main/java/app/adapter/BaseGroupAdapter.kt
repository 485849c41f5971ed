/*
 * Flattens expandable groups into one RecyclerView list in which each group takes flatCount rows:
 * an optional header row, then its visible children. Assigning groups caches the adapter position
 * where each group starts, and the group, child and header lookups all search that cache. Only the
 * setter and updateGroupPositions rebuild it, so after a group's flags or children change it must
 * be rebuilt before further lookups.
 */
package app.adapter

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.holder.UpdatableViewHolder

// group-header的view type
private const val GROUP_HEADER_VIEW_TYPE = 500000

/**
 * app.adapter
 * @ClassName: BaseGroupAdapter
 * @Description:简单分组适配器
 */
abstract class BaseGroupAdapter<T, F> : RecyclerView.Adapter<UpdatableViewHolder<T, F>>() {
    /**
     * Ascending start positions, created only by the groups setter, so the lookups that read it
     * require groups to have been assigned once.
     */
    private var mGroupPositions: ArrayList<Int>? = null
    private var groupIndexMap: HashMap<ExpandableItem<T, F>, Int>? = null
    var groups: ArrayList<ExpandableItem<T, F>>? = null
        set(value) {
                field = value
                value?.run {
                    mGroupPositions = ArrayList(this.size)
                    groupIndexMap = HashMap(this.size)
                    updateGroupPositions()
                }
                notifyDataSetChanged()
        }


    /**
     * @des:根据position获取子项数据
     * @pamra:position adapter位置
     * @retuen:子项数据
     */
    fun getChild(position: Int): F {
        // position must be a child row: for a header row childPosition comes out as -1 and the
        // list access throws.
        val group = getGroup(position)
        val childPosition = getChildPosition(position)
        return group.child[childPosition]
    }

    /**
     * @des:获取group中的子view位置
     * @pamra:position adapter位置
     */
    private fun getChildPosition(position: Int): Int {
        val groupPosition = getGroupPosition(position)
        val groupFlatPosition = mGroupPositions!![groupPosition]
        // The -1 skips the group's header row, which a group without showParent lacks. Example:
        // flatCounts 3 and 4 give starts [0,3], so position 5 is group 1, child 5-3-1=1.
        return position - groupFlatPosition - if (groups!![groupPosition].showParent) 1 else 0
    }

    /**
     * @des:根据adapter将要显示的位置position返回group
     * @pamra:adapter 的位置 position
     * @retuen:adapter 中该位置对应的group ExpandableItem
     */
    fun getGroup(position: Int): ExpandableItem<T, F> {
        val groupPosition = getGroupPosition(position)
        // getGroupPosition gives -1 only for a negative position or an empty cache, since the
        // first start is always 0.
        if (groups == null || groupPosition < 0 || groupPosition >= groups!!.size) {
            throw IndexOutOfBoundsException("[GroupAdapter] position $position is out of group size")
        }
        return groups!![groupPosition]
    }

    /**
     * @des:最新数据大于position的下标，即该position的group下标
     * @pamra:position 的位置 position
     * @retuen:adapter 中该位置对应的group
     */
    fun getGroupPosition(position: Int): Int {
        // Scans from the last group back for the first start at or below position: starts [0,3,7]
        // map position 5 to group 1. Counts [2,0,3] give starts [0,2,2], so position 2 goes to
        // group 2, past the empty group 1.
        var groupPosition = -1
        for (groupIndex in mGroupPositions!!.indices.reversed()) { //获取该position 应该的groupindex
            //在子列表中
            if (position >= mGroupPositions!![groupIndex]) {
                groupPosition = groupIndex
                break
            }
        }
        return groupPosition
    }

    override fun getItemCount(): Int {
        return if (groups != null) {
            groups!!.sumBy { it.flatCount }
        } else {
            0
        }
    }


    /**
     * @des:更新groups所在的adapter位置
     */
    fun updateGroupPositions() {
        // Starts are a running sum of the previous groups' flatCounts: counts 3, 4, 2 give 0, 3,
        // 7.
        mGroupPositions?.clear()//每次都重新计算
        groupIndexMap?.clear()
        val groupCount = groups?.size ?: 0
        var step = 0
        for (i in 0 until groupCount) {
            if (i == 0) {
                step = 0
            } else {
                step += groups!![i - 1].flatCount
            }
            mGroupPositions!!.add(step)
            groupIndexMap!![groups!![i]] = step
        }
    }

    /**
     * @des:判断一个position是否为group的header
     */
    fun isGroupPosition(position: Int): Boolean {
        // Linear search, so the answer reflects the starts from the last updateGroupPositions
        // call.
        return mGroupPositions!!.contains(position)
    }

    /**
     * @des:判断是否为group-header的view type
     * @retuen:子类可重写
     */
    open fun isGroupViewType(viewType: Int): Boolean {
        return viewType == GROUP_HEADER_VIEW_TYPE
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        val layoutManager = recyclerView.layoutManager
        if (layoutManager is GridLayoutManager) {
            // Replaces any span lookup already on the layout manager; header-type rows take all
            // spanCount columns and every other row takes one.
            layoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    val adapter = recyclerView.adapter
                    return if (adapter != null && isGroupViewType(adapter.getItemViewType(position))) {
                        layoutManager.spanCount
                    } else {
                        1
                    }
                }
            })
        }
    }
}
