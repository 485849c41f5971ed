/*
 * Abstract holder for the three views of a list page's empty state. A subclass locates the views
 * and passes them to this constructor, which stores them in final fields. The local field count is
 * handed on unchanged to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base of the empty state that list pages include (frg_order_list_empty). It has no variables.
 */
public abstract class EmptyListBinding extends ViewDataBinding {
    public final LinearLayout emptyViewId;

    public final ImageView ivEmpty;

    public final TextView tvEmpty;

    public EmptyListBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout emptyViewId,
        ImageView ivEmpty,
        TextView tvEmpty) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyViewId = emptyViewId;
        this.ivEmpty = ivEmpty;
        this.tvEmpty = tvEmpty;
    }
}
