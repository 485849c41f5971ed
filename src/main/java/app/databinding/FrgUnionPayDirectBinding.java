/*
 * Finds by id the views of layout frg_union_pay_direct: a toolbar, five EditTexts (name, id card,
 * card number, phone, code), tvSendCode and a submit button. It matches the add-card binding
 * except that it has no amount text, so each slot after the toolbar is one lower. All input
 * handling is left to the screen, and the binding only locates views and clears one initial flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.braberen.xls.R;

/**
 * Binding of layout/frg_union_pay_direct: its views with ids, no variables.
 */
public class FrgUnionPayDirectBinding extends ViewDataBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Ids map to slots 1 to 8 in field order, and slot 0 stays with the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.etName, 2);
        sViewsWithIds.put(R.id.etIdCard, 3);
        sViewsWithIds.put(R.id.etCardNo, 4);
        sViewsWithIds.put(R.id.etPhone, 5);
        sViewsWithIds.put(R.id.etCode, 6);
        sViewsWithIds.put(R.id.tvSendCode, 7);
        sViewsWithIds.put(R.id.btnSubmit, 8);
    }
    // dirty bits: 0x1 initial binding
    public long mDirtyFlags = -1L;
    // views
    public final com.ralvanix.widget.CenterTitleToolbar toolbar;
    public final android.widget.EditText etName;
    public final android.widget.EditText etIdCard;
    public final android.widget.EditText etCardNo;
    public final android.widget.EditText etPhone;
    public final android.widget.EditText etCode;
    public final android.widget.TextView tvSendCode;
    public final com.ralvanix.widget.common.round.RoundButton btnSubmit;

    public FrgUnionPayDirectBinding(DataBindingComponent bindingComponent, View root) {
        // 9 slots: the root plus eight views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public FrgUnionPayDirectBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields, so text typed into the inputs is not tracked by the binding.
        super(bindingComponent, root, 0);
        this.toolbar = (com.ralvanix.widget.CenterTitleToolbar) bindings[1];
        this.etName = (android.widget.EditText) bindings[2];
        this.etIdCard = (android.widget.EditText) bindings[3];
        this.etCardNo = (android.widget.EditText) bindings[4];
        this.etPhone = (android.widget.EditText) bindings[5];
        this.etCode = (android.widget.EditText) bindings[6];
        this.tvSendCode = (android.widget.TextView) bindings[7];
        // Each cast must match the widget at that id in the layout, or construction throws
        // ClassCastException.
        this.btnSubmit = (com.ralvanix.widget.common.round.RoundButton) bindings[8];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The single initial bit replaces -1, so hasPendingBindings is true until the first
            // pass.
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
        // The layout has no variables, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // False, because no observed field exists whose change could need a rebind.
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
