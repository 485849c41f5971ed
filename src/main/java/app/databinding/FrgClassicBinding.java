/*
 * Holds direct references to the five views of the classic category screen and binds no data.
 * mapBindings walks the root once into a six-slot array, and the constructor picks slots 1 to 5
 * out of it. The dirty flag only marks the first pending pass. Because setVariable refuses every
 * id and executeBindings just clears the flag, all content of these views is set by the code that
 * holds this binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.braberen.xls.R;

/**
 * Binding of layout/frg_classic: the status bar spacer, the category list, and the refresh layout with the product list.
 */
public class FrgClassicBinding extends ViewDataBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Each view id maps to its slot in the array that mapBindings fills. Slot 0 is kept for
        // the root, so the views take slots 1 to 5 and the array size passed below has to be 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.viewToolbar, 1);
        sViewsWithIds.put(R.id.leftRecyclerView, 2);
        sViewsWithIds.put(R.id.refreshLayout, 3);
        sViewsWithIds.put(R.id.rightRecyclerView, 4);
        sViewsWithIds.put(R.id.emptyViewId, 5);
    }
    // dirty bits: 0x1 initial binding
    public long mDirtyFlags = -1L;
    // views
    public final android.view.View viewToolbar;
    public final androidx.recyclerview.widget.RecyclerView leftRecyclerView;
    public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;
    public final androidx.recyclerview.widget.RecyclerView rightRecyclerView;
    public final android.widget.TextView emptyViewId;

    public FrgClassicBinding(DataBindingComponent bindingComponent, View root) {
        // 6 is one more than the highest slot in sViewsWithIds, since slot 0 holds the root; a
        // smaller size leaves no slot for the last view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public FrgClassicBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.viewToolbar = (android.view.View) bindings[1];
        this.leftRecyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[2];
        this.refreshLayout = (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[3];
        this.rightRecyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[4];
        this.emptyViewId = (android.widget.TextView) bindings[5];
        setRootTag(root);
        // Marks the first pass as pending, so hasPendingBindings reports true until the rebind
        // that requestRebind schedules has run and cleared the flag.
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
