/*
 * Fills one achievement row, showing the period and group PV of an AchievementDetail. The two text
 * views and the mAchievementDetail field live in the AchievementDetailBinding base class. This
 * class only finds the views and runs the dirty-flag cycle: setting the detail marks bit 0x1,
 * invalidateAll marks 0x2, and executeBindings rewrites both texts when either bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.braberen.xls.R;
import com.braberen.xls.model.bean.AchievementDetail;

/**
 * Binding of layout/frg_achievement_item. Dirty bits: 0x1 achievementDetail was set, 0x2 a full
 * rebind.
 */
public class FrgAchievementItemBinding extends AchievementDetailBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvPeriod, 1);
        sViewsWithIds.put(R.id.tvGroupPv, 2);
    }
    /**
     * Starts at -1 so a pass is reported as pending even before invalidateAll in the constructor
     * sets 0x2.
     */
    public long mDirtyFlags = -1L;

    public FrgAchievementItemBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: the root plus the period and group PV views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public FrgAchievementItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The two text views are passed up to the base class, whose fields tvPeriod and tvGroupPv
        // executeBindings writes to.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Overrides the base setter so that storing the detail also marks bit 0x1 and requests a pass.
     */
    @Override
    public void setAchievementDetail(@Nullable AchievementDetail achievementDetail) {
        this.mAchievementDetail = achievementDetail;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // The detail can only be set through setAchievementDetail; no variable id is accepted
        // here.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AchievementDetail detail = mAchievementDetail;
        // Both texts default to null, so a null detail clears both views instead of leaving the
        // old texts.
        String period = null;
        String groupPv = null;
        // Any pending bit passes the 0x3 mask, so every pass rewrites both texts.
        if ((dirtyFlags & 0x3L) != 0) {
            if (detail != null) {
                period = detail.getPeriod();
                // A null group PV stays null and clears the view. Otherwise the plain form is
                // shown, without an exponent.
                groupPv = detail.getGroupPv() == null ? null : detail.getGroupPv().toPlainString();
            }
            TextViewBindingAdapter.setText(tvPeriod, period);
            TextViewBindingAdapter.setText(tvGroupPv, groupPv);
        }
    }
}
