/*
 * Holds the wallet screen's views, found by id in one mapping pass. There are no variables, so a
 * binding pass only clears the pending flag. The static id table tells ViewDataBinding.mapBindings
 * which array slot each id lands in. The second constructor casts those slots into the final
 * fields, tags the root and marks the binding dirty so that the first pass runs.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.braberen.xls.R;

/**
 * Binding of layout/frg_my_wallet: its views with ids, no variables.
 */
public class FrgMyWalletBinding extends ViewDataBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, so the ids start at 1; the 7 passed to mapBindings counts slots 0 to
        // 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.tvBalance, 2);
        sViewsWithIds.put(R.id.tvRecharge, 3);
        sViewsWithIds.put(R.id.tvTransfer, 4);
        sViewsWithIds.put(R.id.tvTx, 5);
        sViewsWithIds.put(R.id.tvDetail, 6);
    }
    // dirty bits: 0x1 initial binding
    public long mDirtyFlags = -1L;
    // views
    public final com.ralvanix.widget.CenterTitleToolbar toolbar;
    public final android.widget.TextView tvBalance;
    public final android.widget.TextView tvRecharge;
    public final android.widget.TextView tvTransfer;
    public final android.widget.TextView tvTx;
    public final android.widget.TextView tvDetail;

    public FrgMyWalletBinding(DataBindingComponent bindingComponent, View root) {
        // The count 7 must grow whenever an id is added to sViewsWithIds, or the new slot falls
        // outside the array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public FrgMyWalletBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.toolbar = (com.ralvanix.widget.CenterTitleToolbar) bindings[1];
        this.tvBalance = (android.widget.TextView) bindings[2];
        this.tvRecharge = (android.widget.TextView) bindings[3];
        this.tvTransfer = (android.widget.TextView) bindings[4];
        this.tvTx = (android.widget.TextView) bindings[5];
        this.tvDetail = (android.widget.TextView) bindings[6];
        // setRootTag ties the root view to this binding, and invalidateAll then requests the first
        // pass.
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
            // True from construction, when every flag bit is set, until executeBindings zeroes the
            // flags.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable exists, so every id is refused with false.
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
