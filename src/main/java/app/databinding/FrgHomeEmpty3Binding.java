/*
 * Binds a layout whose only view in the bindings array is its root ConstraintLayout; with no
 * variables or observed fields, each pass only clears the flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout/frg_home_empty3, with no variables. The dirty flags only record whether a rebind was requested.
 */
public class FrgHomeEmpty3Binding extends CoreBaseBinding {

    /**
     * Both stay null because the layout has no includes and no id-only views, so mapBindings fills
     * a single slot, the root.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    public static final SparseIntArray sViewsWithIds = null;

    public final ConstraintLayout rootLayout;
    public long mDirtyFlags = -1L;
    public FrgHomeEmpty3Binding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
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
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        // Setting 0x1 keeps hasPendingBindings true until the scheduled pass clears it.
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    public FrgHomeEmpty3Binding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 means no observable field slots are reserved.
        super(bindingComponent, root, 0);
        rootLayout = (ConstraintLayout) bindings[0];
        // Clearing the tag removes the marker mapBindings used to find the root.
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
