package com.braberen.xls.view.adapter.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * 网格间距：列与列、行与行之间各 [space] dp，各列宽度保持相等
 */
class GridSpaceItemDecoration(private val space: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val px = (space * parent.resources.displayMetrics.density).toInt()
        val spanCount = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        val position = parent.getChildAdapterPosition(view)
        val column = position % spanCount
        // Each column gives up the same width in all: for 2 columns, px / 2 on each side of the gap
        outRect.left = column * px / spanCount
        outRect.right = px - (column + 1) * px / spanCount
        if (position >= spanCount) outRect.top = px
    }
}
