/*
 * Holds the root of an empty-state layout as emptyViewId and binds nothing. With no id map,
 * mapBindings only fills slot 0 with the root, and the single dirty bit only tracks the first pass
 * until executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout/frg_exp_empty, the empty state of the logistics list: no variables.
 */
public class FrgExpEmptyBinding extends ViewDataBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    // dirty bits: 0x1 initial binding
    public long mDirtyFlags = -1L;
    // views
    public final android.widget.LinearLayout emptyViewId;

    public FrgExpEmptyBinding(DataBindingComponent bindingComponent, View root) {
        // A size of 1 is enough, because sViewsWithIds is null and only the root is collected.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    public FrgExpEmptyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // The root must be a LinearLayout; with any other root type this cast throws
        // ClassCastException.
        this.emptyViewId = (android.widget.LinearLayout) bindings[0];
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
        // No variables exist here, so every id is rejected.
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
