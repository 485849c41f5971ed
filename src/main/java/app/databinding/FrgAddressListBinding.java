/*
 * Holds the views of the address list screen, found by id from the inflated root, and the address
 * list view model set through setVm. Construction maps the views into an array, copies them into
 * the final fields and raises the initial-binding bit. setVm raises the vm bit. Either bit
 * schedules a rebind whose executeBindings pass only clears the flags, since no view in this
 * layout is bound to an expression.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.braberen.xls.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding of layout/frg_address_list: the list of addresses of vm with its refresh layout and
 * the add button.
 */
public class FrgAddressListBinding extends ViewDataBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        // views found by id; the others carry binding_N tags
        sViewsWithIds = new SparseIntArray();
        // Each number is the slot mapBindings fills with that view, and the constructor casts that
        // slot back, so appBarLayout lands in bindings[1]; changing one side needs the other.
        sViewsWithIds.put(R.id.appBarLayout, 1);
        sViewsWithIds.put(R.id.toolbarLayout, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.emptyViewId, 4);
        sViewsWithIds.put(R.id.refreshLayout, 5);
        sViewsWithIds.put(R.id.recyclerView, 6);
        sViewsWithIds.put(R.id.addButton, 7);
    }
    // views
    public final com.google.android.material.appbar.AppBarLayout appBarLayout;
    public final com.google.android.material.appbar.CollapsingToolbarLayout toolbarLayout;
    public final com.ralvanix.widget.CenterTitleToolbar toolbar;
    public final android.widget.TextView emptyViewId;
    public final SmartRefreshLayout refreshLayout;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final android.widget.Button addButton;
    // variables
    public com.braberen.xls.vm.AddressListViewModel mVm;
    // dirty bits: 0x1 vm, 0x2 initial binding
    public long mDirtyFlags = -1L;


    public FrgAddressListBinding(DataBindingComponent bindingComponent, View root) {
        // Eight slots: slot 0 is kept for the root, and slots 1 to 7 hold the views listed in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    public FrgAddressListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields, which is why onFieldChange has nothing to
        // handle.
        super(bindingComponent, root, 0);
        this.appBarLayout = (com.google.android.material.appbar.AppBarLayout) bindings[1];
        this.toolbarLayout = (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[2];
        this.toolbar = (com.ralvanix.widget.CenterTitleToolbar) bindings[3];
        this.emptyViewId = (android.widget.TextView) bindings[4];
        this.refreshLayout = (SmartRefreshLayout) bindings[5];
        this.recyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[6];
        this.addButton = (android.widget.Button) bindings[7];
        setRootTag(root);
        // Replaces the -1 the field started with by the initial-binding bit alone and schedules
        // the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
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
        // No variable id is accepted, so the view model reaches this binding only through setVm.
        return false;
    }

    public void setVm(com.braberen.xls.vm.AddressListViewModel vm) {
        this.mVm = vm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    public com.braberen.xls.vm.AddressListViewModel getVm() {
        return mVm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reading and clearing under one lock means a bit raised by a setter lands either in this
        // pass or in mDirtyFlags for the next pass, never between the read and the clear.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
