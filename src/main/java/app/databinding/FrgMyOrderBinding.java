/*
 * Gives typed access to a collapsing app bar, a toolbar, a tab strip and a ViewPager2, and binds
 * no data. The views are handed to the TabPagerBaseBinding constructor, and this class adds only
 * the dirty flag. Its binding pass therefore does nothing beyond resetting that flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.ralvanix.widget.CenterTitleToolbar;
import com.braberen.xls.R;

/**
 * Binding of layout/frg_my_order: the status tabs and the pager of order lists. No variables.
 */
public class FrgMyOrderBinding extends TabPagerBaseBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the CoordinatorLayout root, so the id-mapped views take slots 1 to 5 and the
        // array needs 6 entries.
        sViewsWithIds.put(R.id.appBarLayout, 1);
        sViewsWithIds.put(R.id.toolbarLayout, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.tabLayout, 4);
        sViewsWithIds.put(R.id.viewPager, 5);
    }
    // dirty bits: 0x1 initial binding
    public long mDirtyFlags = -1L;

    public FrgMyOrderBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public FrgMyOrderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments bind by position, so the slots are passed in the superclass constructor's
        // parameter order, not in slot order.
        super(bindingComponent, root, 0
            , (AppBarLayout) bindings[1]
            , (CoordinatorLayout) bindings[0]
            , (TabLayout) bindings[4]
            , (CenterTitleToolbar) bindings[3]
            , (CollapsingToolbarLayout) bindings[2]
            , (ViewPager2) bindings[5]
            );
        // coordinatorLayout is the root from slot 0. Clearing its plain tag drops the layout
        // marker, while setRootTag below stores this binding on the root so the view can be traced
        // back to it.
        this.coordinatorLayout.setTag(null);
        setRootTag(root);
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
