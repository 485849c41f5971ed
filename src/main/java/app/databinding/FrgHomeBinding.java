/*
 * Exposes the views of the home layout as typed fields: a plain view, a search text, a user image,
 * a linear layout of tabs, the refresh layout, the list and an empty text. mapBindings finds them
 * by id and puts them in an 8-slot array, and the second constructor casts indices 1 to 7. No
 * expression is bound, so the dirty bit is only set by invalidateAll and cleared by
 * executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.braberen.xls.R;

/**
 * Binding of layout/frg_home: the status bar spacer, search box, user icon, category tabs, refresh layout, list and empty view.
 */
public class FrgHomeBinding extends ViewDataBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Each id's index must match the cast in the second constructor; if a view lands at an
        // index cast to a different type, that cast throws when the layout is bound.
        sViewsWithIds.put(R.id.viewToolbar, 1);
        sViewsWithIds.put(R.id.viewSearch, 2);
        sViewsWithIds.put(R.id.ivUser, 3);
        sViewsWithIds.put(R.id.viewType, 4);
        sViewsWithIds.put(R.id.refreshLayout, 5);
        sViewsWithIds.put(R.id.recyclerView, 6);
        sViewsWithIds.put(R.id.emptyViewId, 7);
    }
    // dirty bits: 0x1 initial binding
    public long mDirtyFlags = -1L;
    // views
    public final android.view.View viewToolbar;
    public final android.widget.TextView viewSearch;
    public final android.widget.ImageView ivUser;
    public final android.widget.LinearLayout viewType;
    public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final android.widget.TextView emptyViewId;

    public FrgHomeBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public FrgHomeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 passed on means no observable fields are watched, which onFieldChange reflects by
        // returning false.
        super(bindingComponent, root, 0);
        this.viewToolbar = (android.view.View) bindings[1];
        this.viewSearch = (android.widget.TextView) bindings[2];
        this.ivUser = (android.widget.ImageView) bindings[3];
        this.viewType = (android.widget.LinearLayout) bindings[4];
        this.refreshLayout = (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[5];
        this.recyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[6];
        this.emptyViewId = (android.widget.TextView) bindings[7];
        setRootTag(root);
        // Runs last, once every view field is assigned, and schedules the first pass.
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
        // There are no variables, so setVariable refuses any id.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking the lock orders this clear with invalidateAll, which writes the flag under the
        // same lock.
        synchronized(this) {
            // Nothing is bound: the pass only clears the flags.
            mDirtyFlags = 0;
        }
    }
}
