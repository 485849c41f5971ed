/*
 * Gives typed access to the six views with ids in the union pay dialog layout, and binds no data
 * to them. The root-view constructor has mapBindings find those views and place each at its index
 * from sViewsWithIds. The array constructor then casts each slot into its final field and
 * schedules one empty binding pass. The dirty flags only record whether that pass is still
 * pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.braberen.xls.R;

/**
 * Binding of layout/dlg_union_pay: its views with ids, no variables.
 */
public class DlgUnionPayBinding extends ViewDataBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is left for the root, which has
     * no id here, so seven slots are needed.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivBack, 1);
        sViewsWithIds.put(R.id.ivClose, 2);
        sViewsWithIds.put(R.id.tvMoney, 3);
        sViewsWithIds.put(R.id.tvOrderInfo, 4);
        sViewsWithIds.put(R.id.tvPayType, 5);
        sViewsWithIds.put(R.id.tvPay, 6);
    }
    // dirty bits: 0x1 initial binding
    public long mDirtyFlags = -1L;
    // views
    public final android.widget.ImageView ivBack;
    public final android.widget.ImageView ivClose;
    public final android.widget.TextView tvMoney;
    public final android.widget.TextView tvOrderInfo;
    public final android.widget.TextView tvPayType;
    public final com.ralvanix.widget.common.round.RoundTextView tvPay;

    public DlgUnionPayBinding(DataBindingComponent bindingComponent, View root) {
        // The count 7 must be one more than the highest slot in sViewsWithIds (6); otherwise that
        // slot would not fit in the array mapBindings builds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public DlgUnionPayBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable is ever registered, so onFieldChange can
        // only return false.
        super(bindingComponent, root, 0);
        this.ivBack = (android.widget.ImageView) bindings[1];
        this.ivClose = (android.widget.ImageView) bindings[2];
        this.tvMoney = (android.widget.TextView) bindings[3];
        this.tvOrderInfo = (android.widget.TextView) bindings[4];
        this.tvPayType = (android.widget.TextView) bindings[5];
        this.tvPay = (com.ralvanix.widget.common.round.RoundTextView) bindings[6];
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning instead of OR-ing replaces the -1 set at construction, leaving a single
            // pending bit.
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
        // The layout has no variables, so every id is refused and the caller gets false.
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
