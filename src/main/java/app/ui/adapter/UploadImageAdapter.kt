/*
 * Image picker list holding up to maxCount uploads, plus an "add" placeholder whose existObj is
 * false. Real items go in front of the placeholder. When the list is full, the last slot is
 * replaced instead. Removing a real item brings the placeholder back. itemCountChanged always
 * receives the count without placeholders.
 */
package app.ui.adapter

import android.view.View
import app.ui.adapter.holder.UploadFileViewHolder
import app.adapter.BaseQuickAdapter
import com.braberen.xls.R
import com.braberen.xls.model.bean.UploadFileInfo

class UploadImageAdapter(
    private val maxCount : Int = 3,
    val callback: (UploadFileInfo) -> Unit,
    val itemCountChanged : (Int) -> Unit
) : BaseQuickAdapter<UploadFileInfo, UploadFileViewHolder>() {
    /**
     * The list starts with just the placeholder, so the "add" tile shows before anything is
     * picked.
     */
    init {
        setData(arrayListOf(createEmptyItem()))
    }

    override fun getItemLayoutType(position: Int): Int {
        return if (getItem(position).existObj) R.layout.apt_add_image
        else R.layout.apt_add_image_default
    }

    fun addItem(item: UploadFileInfo) {
        // For example, with maxCount 3: [P] plus A gives [A,P], and plus B gives [A,B,P]. Adding C
        // then replaces P, giving [A,B,C]. When the list is already full, a new item replaces
        // whatever is last.
        if (itemCount == maxCount) {
            getData()?.removeAt(itemCount-1)
            getData()?.add(item)
            notifyItemChanged(maxCount-1)
        } else {
            // A real item is inserted before the placeholder. A placeholder goes to the end.
            val index = if (item.existObj) itemCount-1 else itemCount
            getData()?.add(index, item)
            notifyItemInserted(index)
        }
        itemCountChanged(countRealItems())
    }

    fun createEmptyItem(): UploadFileInfo {
        return UploadFileInfo().apply {
            existObj = false
        }
    }

    /**
     * Counts every item whose existObj is true, so [A,B,P] gives 2.
     */
    fun countRealItems(): Int {
        var count = itemCount
        getData()?.forEach {
            if (!it.existObj) count--
        }
        return count
    }

    override fun createBaseViewHolder(parent: View, viewType: Int): UploadFileViewHolder {
        return UploadFileViewHolder(parent) { item, pos, removed ->
            if (removed) {
                getData()?.removeAt(pos)
                notifyItemRemoved(pos)
                // After a removal from a full list, such as [A,B,C] minus B, the last item is
                // real, so a placeholder is added back to give [A,C,P].
                val lastItem = getData()?.get(itemCount-1)
                if (lastItem != null && lastItem.existObj) {
                    addItem(createEmptyItem())
                }
                itemCountChanged(countRealItems())
            }
            callback(item)
        }
    }
}
