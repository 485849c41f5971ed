/*
 * Binds a refreshable list screen that has no variables of its own and an included empty-list
 * layout placed inside emptyContainer. Its own dirty flags only mark that a pass is due; each pass
 * clears them and then runs the included binding's pending work. Invalidation, pending checks and
 * the lifecycle owner are all forwarded to that included binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ralvanix.widget.CenterTitleToolbar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.braberen.xls.R;

/**
 * Binding for the wallet detail list, whose empty state comes from an included layout. It has no
 * variables of its own.
 */
public class FrgDetailBinding extends RefreshListBaseBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;

    public static final SparseIntArray sViewsWithIds;

    static {
        // 8 is the bindings array size; the include sits inside slot 1, emptyContainer, and its
        // binding, built from layout frg_order_list_empty, takes slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(
            1,
            new String[] {"frg_order_list_empty"},
            new int[] {2},
            new int[] {R.layout.frg_order_list_empty});
        sViewsWithIds = new SparseIntArray();
        // Slots 3 to 7 hold views found by id, which the constructor hands to the base class.
        sViewsWithIds.put(R.id.refreshLayout, 3);
        sViewsWithIds.put(R.id.recyclerView, 4);
        sViewsWithIds.put(R.id.appBarLayout, 5);
        sViewsWithIds.put(R.id.toolbarLayout, 6);
        sViewsWithIds.put(R.id.toolbar, 7);
    }

    public final FrameLayout emptyContainer;
    public final EmptyListBinding includedEmptyList;
    public long mDirtyFlags = -1L;
    public FrgDetailBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includedEmptyList.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
        // Runs the included binding's pending work in the same pass, after this binding's own
        // flags are cleared.
        ViewDataBinding.executeBindingsOn(includedEmptyList);
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include counts as pending here, so it is not skipped while this
        // binding itself is clean.
        if (includedEmptyList.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        // Invalidating the include as well means both refill on the next pass.
        includedEmptyList.invalidateAll();
        requestRebind();
    }
    public FrgDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable field slots are reserved, since nothing here registers fields.
        super(bindingComponent, root, 0, (AppBarLayout) bindings[5], (CoordinatorLayout) bindings[0],
                (RecyclerView) bindings[4], (SmartRefreshLayout) bindings[3], (CenterTitleToolbar) bindings[7],
                (CollapsingToolbarLayout) bindings[6]);
        coordinatorLayout.setTag(null);
        emptyContainer = (FrameLayout) bindings[1];
        emptyContainer.setTag(null);
        includedEmptyList = (EmptyListBinding) bindings[2];
        // Makes this binding the include's container, so a rebind the include requests is routed
        // through this binding.
        setContainedBinding(includedEmptyList);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
