/*
 * Exposes the five views with ids in the union pay type dialog layout as typed fields, without
 * binding any values to them. mapBindings fills a six-slot array, with the root in slot 0 and each
 * view in the slot given by sViewsWithIds. The second constructor casts those slots into fields
 * and schedules one pass, which only clears the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.braberen.xls.R;

/**
 * Binding of layout/dlg_union_pay_type: its views with ids, no variables.
 */
public class DlgUnionPayTypeBinding extends ViewDataBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 5 hold the views found by id, and slot 0 is reserved for the root. That is why
     * mapBindings below is asked for six slots.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivBack, 1);
        sViewsWithIds.put(R.id.recyclerView, 2);
        sViewsWithIds.put(R.id.viewEmpty, 3);
        sViewsWithIds.put(R.id.ivClose, 4);
        sViewsWithIds.put(R.id.tvBinding, 5);
    }
    // dirty bits: 0x1 initial binding
    public long mDirtyFlags = -1L;
    // views
    public final android.widget.ImageView ivBack;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final android.widget.TextView viewEmpty;
    public final android.widget.TextView ivClose;
    public final android.widget.TextView tvBinding;

    public DlgUnionPayTypeBinding(DataBindingComponent bindingComponent, View root) {
        // The count 6 must stay one above the highest slot used in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public DlgUnionPayTypeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observables are tracked, so a local field count of 0 is passed.
        super(bindingComponent, root, 0);
        this.ivBack = (android.widget.ImageView) bindings[1];
        this.recyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[2];
        this.viewEmpty = (android.widget.TextView) bindings[3];
        this.ivClose = (android.widget.TextView) bindings[4];
        this.tvBinding = (android.widget.TextView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces the initial -1 with one bit, so hasPendingBindings stays true until the
            // pass runs.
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
        // No variables exist, so no id is accepted.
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
