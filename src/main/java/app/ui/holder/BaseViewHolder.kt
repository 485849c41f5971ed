/*
 * A RecyclerView holder with a bind hook that does nothing by default and a way to fetch a
 * data-binding object for its item view.
 */
package app.ui.holder

import android.util.SparseArray
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import androidx.databinding.DataBindingUtil

open class BaseViewHolder<T>(view: View) : RecyclerView.ViewHolder(view) {

    open fun bind(item: T, position: Int) {}

    private val tags = SparseArray<Any>()

    @Suppress("UNCHECKED_CAST")
    fun <B : ViewDataBinding> getBinding(): B {
        // A null result from bind throws here through the !! operator.
        return DataBindingUtil.bind<B>(itemView)!!
    }

}
