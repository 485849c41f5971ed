/*
 * Checks two list adapters under Robolectric. AreaAdapter counts a header and a footer layout as
 * rows around its data, and a 3-span GridLayoutManager gives those two rows the full width.
 * ProductAdapter, given a group whose parent row is hidden, counts only the children.
 */
package app.adapter

import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.AreaAdapter
import app.ui.adapter.ProductAdapter
import com.braberen.xls.model.bean.Product
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The list adapters' rows: a header and a footer around the data, a group shown without its parent row. */
@RunWith(RobolectricTestRunner::class)
class AdapterTest {

    @Test
    fun headerAndFooterAreRowsThatSpanTheGrid() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val adapter = AreaAdapter {}
        adapter.setData(arrayListOf("北京", "上海", "广州"))
        adapter.mHeaderLayout = LinearLayout(activity).apply { addView(View(activity)) }
        adapter.mFooterLayout = LinearLayout(activity).apply { addView(View(activity)) }
        // Three data rows plus the header and the footer make 5.
        assertEquals(5, adapter.itemCount)
        val grid = GridLayoutManager(activity, 3)
        RecyclerView(activity).apply { layoutManager = grid }.adapter = adapter
        // Positions 0 and 4 (header, footer) take all 3 spans and each data row takes 1; the
        // lookup is read after the adapter is set on a RecyclerView using this grid.
        assertEquals(listOf(3, 1, 1, 1, 3), (0 until 5).map { grid.spanSizeLookup.getSpanSize(it) })
    }

    @Test
    fun groupWithoutParentRowStartsWithItsFirstChild() {
        val first = Product(pttId = 1)
        val adapter = ProductAdapter("") {}
        adapter.groups = arrayListOf(ExpandableItem("", arrayListOf(first, Product(pttId = 2))).apply { showParent = false })
        // Two children and no parent row give 2 rows, and position 0 maps to the first child.
        assertEquals(2, adapter.itemCount)
        assertSame(first, adapter.getChild(0))
    }
}
