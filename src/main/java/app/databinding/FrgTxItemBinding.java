/*
 * Binds the two text views of layout frg_tx_item, tvRange and tvFee, to fields and binds no data.
 * The short constructor finds the views with mapBindings and passes the array to the long one. The
 * long one stores the views and marks the layout dirty, and executeBindings later only resets that
 * mark.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.braberen.xls.R;

/**
 * Binding of layout/frg_tx_item: its views with ids, no variables.
 */
public class FrgTxItemBinding extends ViewDataBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the array that mapBindings returns. Slot 0 is left to
        // the root, so the ids start at 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvRange, 1);
        sViewsWithIds.put(R.id.tvFee, 2);
    }
    // dirty bits: 0x1 initial binding
    public long mDirtyFlags = -1L;
    // views
    public final android.widget.TextView tvRange;
    public final android.widget.TextView tvFee;

    public FrgTxItemBinding(DataBindingComponent bindingComponent, View root) {
        // 3 is the array size, one more than the highest slot in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public FrgTxItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields, since no variable or observable is bound.
        super(bindingComponent, root, 0);
        this.tvRange = (android.widget.TextView) bindings[1];
        this.tvFee = (android.widget.TextView) bindings[2];
        setRootTag(root);
        // Called last, after every view field is assigned, so the first pass finds the views in
        // place.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces the starting -1 with the one bit this layout has, so hasPendingBindings
            // stays true until executeBindings clears it.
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
        // There are no variables, so every id is refused.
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
