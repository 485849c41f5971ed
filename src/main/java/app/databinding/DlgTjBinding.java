/*
 * Looks up a dialog's container, its three labels, its scan-code image and its close icon by id
 * once, at construction, and exposes them as final fields; no data is bound, so each pass only
 * clears the dirty bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.braberen.xls.R;

/**
 * Binding of layout/dlg_tj: its views with ids, no variables.
 */
public class DlgTjBinding extends ViewDataBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Ids take slots 1 to 6 in order after the root in slot 0, so mapBindings is asked for 7
        // slots.
        sViewsWithIds.put(R.id.viewTj, 1);
        sViewsWithIds.put(R.id.tvName, 2);
        sViewsWithIds.put(R.id.tvNo, 3);
        sViewsWithIds.put(R.id.ivScanCode, 4);
        sViewsWithIds.put(R.id.tvTip, 5);
        sViewsWithIds.put(R.id.ivClose, 6);
    }
    // dirty bits: 0x1 initial binding
    public long mDirtyFlags = -1L;
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout viewTj;
    public final android.widget.TextView tvName;
    public final android.widget.TextView tvNo;
    public final android.widget.ImageView ivScanCode;
    public final android.widget.TextView tvTip;
    public final android.widget.ImageView ivClose;

    public DlgTjBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public DlgTjBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, as no variable or observable is bound here.
        super(bindingComponent, root, 0);
        // viewTj must be a ConstraintLayout in the layout, or this cast throws.
        this.viewTj = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.tvName = (android.widget.TextView) bindings[2];
        this.tvNo = (android.widget.TextView) bindings[3];
        this.ivScanCode = (android.widget.ImageView) bindings[4];
        this.tvTip = (android.widget.TextView) bindings[5];
        this.ivClose = (android.widget.ImageView) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets the one bit that marks a pass due; requestRebind then schedules that pass.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the lock so a long value is never seen half-written.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // False for every id, since nothing can be set.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change asks for a rebind.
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
