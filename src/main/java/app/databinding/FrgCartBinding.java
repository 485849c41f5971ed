/*
 * Holds the cart screen's views, found by id, for code that fills the list and the total itself;
 * the layout has no variables and no bound expressions. The constructor schedules one pass through
 * invalidateAll, and that pass only clears the initial-binding bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.braberen.xls.R;

/**
 * Binding of layout/frg_cart: the cart's list, its refresh layout, the total and the settle button.
 */
public class FrgCartBinding extends ViewDataBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Each number is the slot of the view in the array mapBindings returns, and the
        // constructor casts that slot, so viewBar is bindings[1].
        sViewsWithIds.put(R.id.viewBar, 1);
        sViewsWithIds.put(R.id.emptyViewId, 2);
        sViewsWithIds.put(R.id.refreshLayout, 3);
        sViewsWithIds.put(R.id.recyclerView, 4);
        sViewsWithIds.put(R.id.tvCount, 5);
        sViewsWithIds.put(R.id.btnSettle, 6);
    }
    // dirty bits: 0x1 initial binding
    public long mDirtyFlags = -1L;
    // views
    public final android.view.View viewBar;
    public final android.widget.TextView emptyViewId;
    public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final android.widget.TextView tvCount;
    public final android.widget.Button btnSettle;

    public FrgCartBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots: slot 0 is the root, which gets no field, and slots 1 to 6 are the views
        // above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public FrgCartBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.viewBar = (android.view.View) bindings[1];
        this.emptyViewId = (android.widget.TextView) bindings[2];
        this.refreshLayout = (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[3];
        this.recyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[4];
        this.tvCount = (android.widget.TextView) bindings[5];
        this.btnSettle = (android.widget.Button) bindings[6];
        setRootTag(root);
        // The dirty field starts at -1; this leaves only 0x1 set, so hasPendingBindings reports
        // true until the first pass clears it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // With no variables, every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered for observation, so no field change ever needs a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound: the pass only clears the flags.
            mDirtyFlags = 0;
        }
    }
}
