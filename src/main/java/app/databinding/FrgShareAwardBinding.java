/*
 * Binds a refreshable list layout that has no variables of its own and embeds an included
 * empty-list layout. The static tables tell mapBindings where each view goes: the include is
 * registered on the view at index 1 and its binding lands at index 2, while the refresh layout,
 * list, app bar, toolbar layout and toolbar fill indices 3 to 7. The lifecycle owner,
 * pending-state checks, invalidation and execution are all passed on to the included binding, so
 * the empty view is bound together with this one.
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
 * 推荐奖励列表
 */
public class FrgShareAwardBinding extends RefreshListBaseBinding {

    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEW_IDS;
    static {
        // Sized 8 to cover slots 0 to 7; the include is registered on the container at index 1,
        // with layout frg_order_list_empty placed at index 2.
        INCLUDES = new ViewDataBinding.IncludedLayouts(8);
        INCLUDES.setIncludes(1
                , new String[] {"frg_order_list_empty"}
                , new int[] {2}
                , new int[] {R.layout.frg_order_list_empty});
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.refreshLayout, 3);
        VIEW_IDS.put(R.id.recyclerView, 4);
        VIEW_IDS.put(R.id.appBarLayout, 5);
        VIEW_IDS.put(R.id.toolbarLayout, 6);
        VIEW_IDS.put(R.id.toolbar, 7);
    }
    public final FrameLayout mboundView1;
    public final EmptyListBinding includedEmptyBinding;

    // dirty bits awaiting a rebind
    public long dirtyFlags = -1L;

    public FrgShareAwardBinding(DataBindingComponent bindingComponent, View view) {
        // 8 binding slots, matching the highest index 7 used below.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, INCLUDES, VIEW_IDS));
    }

    public FrgShareAwardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (AppBarLayout) bindings[5]
                , (CoordinatorLayout) bindings[0]
                , (RecyclerView) bindings[4]
                , (SmartRefreshLayout) bindings[3]
                , (CenterTitleToolbar) bindings[7]
                , (CollapsingToolbarLayout) bindings[6]
        );
        this.coordinatorLayout.setTag(null);
        this.mboundView1 = (FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        // The include arrives as a binding object, and setContainedBinding links it as a child of
        // this binding.
        this.includedEmptyBinding = (EmptyListBinding) bindings[2];
        setContainedBinding(this.includedEmptyBinding);
        setRootTag(root);
        invalidateAll();
    }


    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same owner, so both follow the same lifecycle.
        includedEmptyBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include also counts, even when this binding's own flags are zero.
        if (includedEmptyBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        // Invalidates the include too, so a full rebind redraws both layouts.
        includedEmptyBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    public void executeBindings() {
        // Only clears the flags, since this layout binds no expressions, and then runs the
        // include's pending bindings.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        executeBindingsOn(includedEmptyBinding);
    }
}
