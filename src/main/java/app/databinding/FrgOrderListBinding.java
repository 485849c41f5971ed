/*
 * Holds an order list screen: a refresh layout wrapping a RecyclerView, plus an included
 * empty-state layout with its own FrgOrderListEmptyBinding. This outer binding binds nothing
 * itself. It forwards each step to the included binding: invalidateAll, the pending check, the
 * lifecycle owner and the binding pass. Keeping those calls paired means the empty view is rebound
 * whenever this binding is.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.braberen.xls.R;

/**
 * Binding of layout/frg_order_list: the orders of one status with their refresh layout, and the
 * included empty state. No variables of its own.
 */
public class FrgOrderListBinding extends ViewDataBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // 4 slots: 0 the root, which holds the include (slot 1), then the views with ids.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // Index 0 is the parent view that holds the include. The included binding lands in slot 1
        // and is inflated from frg_order_list_empty.
        sIncludes.setIncludes(0,
            new String[] {"frg_order_list_empty"},
            new int[] {1},
            new int[] {R.layout.frg_order_list_empty});
        sViewsWithIds = new SparseIntArray();
        // Ids start at 2 because slots 0 and 1 are taken by the root and the include.
        sViewsWithIds.put(R.id.refreshLayout, 2);
        sViewsWithIds.put(R.id.recyclerView, 3);
    }
    // dirty bits: 0x1 initial binding
    public long mDirtyFlags = -1L;
    // views
    public final android.widget.FrameLayout rootLayout;
    public final FrgOrderListEmptyBinding emptyView;
    public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    public FrgOrderListBinding(DataBindingComponent bindingComponent, View root) {
        // 4 must match the slot count given to sIncludes, since both describe the same bindings
        // array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public FrgOrderListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.emptyView = (FrgOrderListEmptyBinding) bindings[1];
        // Registering it as a contained binding makes this binding its container, so its rebind
        // requests go through this one.
        setContainedBinding(this.emptyView);
        this.refreshLayout = (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[2];
        this.recyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // The included binding is invalidated too, so a full refresh reaches the empty view as
        // well.
        emptyView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending while either this binding or the included one still has dirty flags.
        return emptyView.hasPendingBindings();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed down so that the empty view observes the same lifecycle as this binding.
        emptyView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Nothing is bound here: the pass only runs the included layout's.
        executeBindingsOn(emptyView);
    }
}
