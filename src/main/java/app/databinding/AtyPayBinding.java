/*
 * Looks up the payment screen's views by id once, at construction, and exposes them as final
 * fields; binding passes set no view and only clear the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.braberen.xls.R;

/**
 * Binding of layout/aty_pay: its views with ids, no variables.
 */
public class AtyPayBinding extends ViewDataBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Ids map to slots 1 to 6; slot 0 is the root, which has no field here, so mapBindings is
        // asked for 7 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivPayType, 1);
        sViewsWithIds.put(R.id.tvPayType, 2);
        sViewsWithIds.put(R.id.tvMoney, 3);
        sViewsWithIds.put(R.id.tvCountDown, 4);
        sViewsWithIds.put(R.id.btnPay, 5);
        sViewsWithIds.put(R.id.btnCancelPay, 6);
    }
    // dirty bits: 0x1 initial binding
    public long mDirtyFlags = -1L;
    // views
    public final android.widget.ImageView ivPayType;
    public final android.widget.TextView tvPayType;
    public final android.widget.TextView tvMoney;
    public final android.widget.TextView tvCountDown;
    public final android.widget.Button btnPay;
    public final android.widget.Button btnCancelPay;

    public AtyPayBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public AtyPayBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observed fields, since no variable or observable is bound.
        super(bindingComponent, root, 0);
        // Each cast must match the view type behind that id, or construction throws
        // ClassCastException.
        this.ivPayType = (android.widget.ImageView) bindings[1];
        this.tvPayType = (android.widget.TextView) bindings[2];
        this.tvMoney = (android.widget.TextView) bindings[3];
        this.tvCountDown = (android.widget.TextView) bindings[4];
        this.btnPay = (android.widget.Button) bindings[5];
        this.btnCancelPay = (android.widget.Button) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only one bit exists: 0x1 means the pass is still due.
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
        // Returns false for every id: no variable can be set on this binding.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so no change ever requests a rebind.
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
