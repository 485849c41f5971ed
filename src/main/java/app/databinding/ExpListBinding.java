/*
 * Binds a refresh-list screen that hosts an included empty-state layout inside its container frame
 * and has no variables or observables of its own. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each pass the call on to the included emptyView binding,
 * so that child stays in step with this parent.
 */
package app.databinding;

import android.view.View;

public class ExpListBinding extends RefreshListBaseBinding  {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are eight binding slots. setIncludes places the included layout under the view at
        // index 1 and stores its binding at index 2.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1
            , new String[]{"frg_exp_empty"}
            , new int[]{2}
            , new int[]{com.braberen.xls.R.layout.frg_exp_empty});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.braberen.xls.R.id.refreshLayout, 3);
        sViewsWithIds.put(com.braberen.xls.R.id.recyclerView, 4);
        sViewsWithIds.put(com.braberen.xls.R.id.appBarLayout, 5);
        sViewsWithIds.put(com.braberen.xls.R.id.toolbarLayout, 6);
        sViewsWithIds.put(com.braberen.xls.R.id.toolbar, 7);
    }
    // views
    public final android.widget.FrameLayout container;
    public final app.databinding.FrgExpEmptyBinding emptyView;

    public ExpListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public ExpListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, which matches onFieldChange returning false for every id.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[5]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[3]
            , (com.ralvanix.widget.CenterTitleToolbar) bindings[7]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[6]
            );
        this.coordinatorLayout.setTag(null);
        this.container = (android.widget.FrameLayout) bindings[1];
        this.container.setTag(null);
        this.emptyView = (app.databinding.FrgExpEmptyBinding) bindings[2];
        // Marks emptyView as a child of this binding, so that its rebind requests go through this
        // one.
        setContainedBinding(this.emptyView);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        // The child is invalidated as well, so a full rebind of this screen also redraws the empty
        // view.
        emptyView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Work pending in the child counts as pending here, even when this binding's own bits are
        // clear.
        if (emptyView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        emptyView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing here reads the flags, so they are only cleared before the child's bindings
            // run.
            this.dirtyFlags = 0;
        }
        executeBindingsOn(emptyView);
    }
    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;
}
