/*
 * A parent item with its child list and flags deciding how many adapter rows the group takes.
 */
package app.adapter

/**
 * app.adapter
 * @ClassName: ExpandableItem
 * @Description:带子项的实体(可展开组)
 */
open class ExpandableItem<T, V>(val parent: T,  var child: ArrayList<V>) {
    /**
     * expanded counts one child row: 4 children with a header give 2, not 5.
     */
    var expanded = false
    var showParent = true
    var showChildren = true

    /**
     * 子项布局数量
     */
    private val visibleChildCount: Int
        get() = if (showChildren) if (expanded) 1 else child.size else 0

    /**
     * 真实布局数量
     */
    open val flatCount: Int
        get() = if (showParent) visibleChildCount + 1 else visibleChildCount

    operator fun component1() = parent

    operator fun component2() = child

}
