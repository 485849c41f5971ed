/*
 * Adds space between RecyclerView items. It converts space from dp to pixels and sets it as the
 * offset before each item except the first. With includeEdge, the first item also gets it before
 * and the last item after. The offsets go left and right for a horizontal LinearLayoutManager,
 * else top and bottom.
 */
package com.ralvanix.core.widget.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * 列表项间距：[space] dp，沿列表方向加在相邻两项之间；[includeEdge] 为 true 时第一项之前、最后一项之后也留出间距
 */
class SpaceItemDecoration(private val space: Int, private val includeEdge: Boolean = false) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val px = (space * parent.resources.displayMetrics.density).toInt()
        val position = parent.getChildAdapterPosition(view)
        // Example: space 8 at density 2.5 gives 20px. Without includeEdge, position 0 gets 0 and
        // every later item gets 20px before it.
        val before = if (position > 0 || includeEdge) px else 0
        val after = if (includeEdge && position == state.itemCount - 1) px else 0
        if ((parent.layoutManager as? LinearLayoutManager)?.orientation == RecyclerView.HORIZONTAL) {
            outRect.set(before, 0, after, 0)
        } else {
            outRect.set(0, before, 0, after)
        }
    }
}
