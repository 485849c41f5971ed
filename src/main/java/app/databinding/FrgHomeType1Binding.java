/*
 * Gives typed access to the category logo image, its name text, the product list and the root of
 * the included empty layout, all found by id and put by mapBindings into a 5-slot array. sIncludes
 * is null, so mapBindings creates no separate binding for the included layout and ivEmpty is held
 * as a plain View. Nothing is bound, so the single dirty bit only tracks whether a pass is
 * pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.braberen.xls.R;

/**
 * Binding of layout/frg_home_type1: the logo and name of a category, its product list, and the empty view (the included frg_home_empty1).
 */
public class FrgHomeType1Binding extends ViewDataBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Indices 1 to 4 here must match the casts in the second constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivLogo, 1);
        sViewsWithIds.put(R.id.tvLogo, 2);
        sViewsWithIds.put(R.id.recyclerView, 3);
        sViewsWithIds.put(R.id.ivEmpty, 4);
    }
    // dirty bits: 0x1 initial binding
    public long mDirtyFlags = -1L;
    // views
    public final android.widget.ImageView ivLogo;
    public final android.widget.TextView tvLogo;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    // the root of the included empty layout
    public final android.view.View ivEmpty;

    public FrgHomeType1Binding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public FrgHomeType1Binding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields, so onFieldChange returns false for any id.
        super(bindingComponent, root, 0);
        this.ivLogo = (android.widget.ImageView) bindings[1];
        this.tvLogo = (android.widget.TextView) bindings[2];
        this.recyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[3];
        this.ivEmpty = (android.view.View) bindings[4];
        setRootTag(root);
        // Sets the pending bit, so hasPendingBindings is true until the scheduled pass clears it.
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
        // No variables are declared, so no id is accepted.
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
