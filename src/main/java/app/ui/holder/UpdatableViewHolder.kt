/*
 * Adds an update hook with an optional expandable item, F data and adapter; it does nothing unless
 * a subclass overrides it.
 */
package app.ui.holder

import android.view.View
import app.adapter.BaseGroupAdapter
import app.adapter.ExpandableItem

open class UpdatableViewHolder<T, F>(itemView: View) : BaseViewHolder<T>(itemView) {

    open fun update(expandable: ExpandableItem<T, F>? = null,
                    data: F? = null,
                    adapter: BaseGroupAdapter<T, F>? = null) {

    }
}
