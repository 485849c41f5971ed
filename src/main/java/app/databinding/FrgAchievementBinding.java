/*
 * Binds the achievement screen's group PV text from a BigDecimal that the caller sets through
 * setMyGroupPv. It also gives typed access to the toolbar and level image, which it leaves alone.
 * setMyGroupPv stores the value, marks bit 0x1 and requests a pass. invalidateAll marks bit 0x2.
 * executeBindings rebinds the text when either bit is set. No observables are registered, so the
 * text changes only when the setter or invalidateAll runs again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.braberen.xls.R;

import java.math.BigDecimal;

/**
 * Binding of layout/frg_achievement: the level image, which the screen sets, and the group PV,
 * bound from myGroupPv (0 while it is null). Dirty bits: 0x1 myGroupPv was set, 0x2 a full rebind.
 */
public class FrgAchievementBinding extends ViewDataBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Five views are found by id in slots 1 to 5. The constructor also reads slot 0, which
        // holds the root view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBarLayout, 1);
        sViewsWithIds.put(R.id.toolbarLayout, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.ivLevel, 4);
        sViewsWithIds.put(R.id.tvGroupPv, 5);
    }
    public long mDirtyFlags = -1L;
    // views
    public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;
    public final com.google.android.material.appbar.AppBarLayout appBarLayout;
    public final com.google.android.material.appbar.CollapsingToolbarLayout toolbarLayout;
    public final com.ralvanix.widget.CenterTitleToolbar toolbar;
    public final android.widget.ImageView ivLevel;
    public final android.widget.TextView tvGroupPv;
    // variables
    protected BigDecimal mMyGroupPv;

    public FrgAchievementBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots: the root in slot 0 plus the five views with ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public FrgAchievementBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Slot 0 is the root view itself, kept here as the coordinator layout field.
        this.coordinatorLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.appBarLayout = (com.google.android.material.appbar.AppBarLayout) bindings[1];
        this.toolbarLayout = (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[2];
        this.toolbar = (com.ralvanix.widget.CenterTitleToolbar) bindings[3];
        this.ivLevel = (android.widget.ImageView) bindings[4];
        this.tvGroupPv = (android.widget.TextView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * This typed setter is the only way to set the value, since setVariable accepts no ids.
     */
    public void setMyGroupPv(@Nullable BigDecimal myGroupPv) {
        this.mMyGroupPv = myGroupPv;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // A rebind is requested on every call, even if the value has not changed.
        super.requestRebind();
    }

    @Nullable
    public BigDecimal getMyGroupPv() {
        return mMyGroupPv;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assignment drops a pending 0x1 bit. This is harmless because bit 0x2 alone passes
            // the 0x3 mask in executeBindings.
            mDirtyFlags = 0x2L;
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a setter call during the pass
            // marks a new bit and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BigDecimal myGroupPv = mMyGroupPv;
        // Either bit selects the rebind: 0x1 from the setter, 0x2 from invalidateAll, so 0x3
        // matches any pending change.
        if ((dirtyFlags & 0x3L) != 0) {
            // toPlainString avoids exponent form, so a value of 1.2E+3 shows as 1200. A null value
            // shows as 0.
            TextViewBindingAdapter.setText(tvGroupPv, myGroupPv == null ? "0" : myGroupPv.toPlainString());
        }
    }
}
