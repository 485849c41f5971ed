/*
 * Shows the result of a recharge from one nullable Boolean in mSuccess. setSuccess marks bit 0x1
 * and the constructor's invalidateAll marks 0x2; executeBindings rereads when either is set and
 * writes the icon state, the title and tip strings and the recharge-again button's visibility in
 * one block. A null success is unboxed as false, so it renders exactly like a failure.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.ui.ImageViewAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ralvanix.widget.CenterTitleToolbar;
import com.ralvanix.widget.common.round.RoundButton;
import com.braberen.xls.R;

public class RechargeResultBinding extends RechargeResultBaseBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps id-only views to their slots in the bindings array so mapBindings can place them for
     * the constructor.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        // btnViewOrder (slot 5) has an id only. btnRechargeAgain (slot 4) is bound by the visibility
        // expression.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnViewOrder, 5);
        sViewsWithIds.put(R.id.appBarLayout, 6);
        sViewsWithIds.put(R.id.toolbarLayout, 7);
        sViewsWithIds.put(R.id.toolbar, 8);
    }
    /**
     * Starting at -1 makes hasPendingBindings true until invalidateAll replaces the mask with 0x2.
     */
    public long mDirtyFlags = -1L;
    // views
    public final ImageView mboundView1;
    public final TextView mboundView2;
    public final TextView mboundView3;

    public RechargeResultBinding(DataBindingComponent bindingComponent, View root) {
        // Nine slots, 0 to 8, matching the indexes the constructor casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    @Override
    public void setSuccess(Boolean Success) {
        // Accepts null, which executeBindings treats as failure.
        this.mSuccess = Success;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners on this binding that the property with id 20 changed.
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setSuccess during the pass sets fresh
            // bits and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean success = mSuccess;
        // Bits 0x1 (success) and 0x2 (initial binding).
        long successDirty = dirtyFlags & 0x3L;
        String successAndroidStringRechargeSuccessFailure = null;
        int successViewGONEViewVISIBLE = 0;
        boolean successJavaLangObjectBooleanTrue;
        String successAndroidStringRechargeSuccessTipFailureTip;

        if (successDirty != 0) {
            // read safeUnbox(success)
            successJavaLangObjectBooleanTrue = ViewDataBinding.safeUnbox(success);
            if (successDirty != 0) {
                if (successJavaLangObjectBooleanTrue) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
            }

                // read success ? recharge_success : recharge_failure
                successAndroidStringRechargeSuccessFailure = mboundView2.getResources().getString(successJavaLangObjectBooleanTrue ? R.string.recharge_success : R.string.recharge_failure);
                // read success ? recharge_success_tip : recharge_failure_tip
                successAndroidStringRechargeSuccessTipFailureTip = mboundView3.getResources().getString(successJavaLangObjectBooleanTrue ? R.string.recharge_success_tip : R.string.recharge_failure_tip);
            // Success hides btnRechargeAgain. Failure or null leaves the value at 0, which is
            // VISIBLE.
            if (successJavaLangObjectBooleanTrue) {
                // read View.GONE
                successViewGONEViewVISIBLE = View.GONE;
            }
        } else {
            // Only for a pass with neither bit set, and then the view updates below are skipped as
            // well.
            successAndroidStringRechargeSuccessTipFailureTip = null;
            successJavaLangObjectBooleanTrue = false;
        }
        // Tests the same bits as successDirty, so every view is rewritten whenever the value
        // changes or on the first pass.
        if ((dirtyFlags & 0x3L) != 0) {
            this.btnRechargeAgain.setVisibility(successViewGONEViewVISIBLE);
            // Passes the unboxed result, so null and false give the image the same state.
            ImageViewAdapter.setState(this.mboundView1, successJavaLangObjectBooleanTrue);
            TextViewBindingAdapter.setText(this.mboundView2, successAndroidStringRechargeSuccessFailure);
            TextViewBindingAdapter.setText(this.mboundView3, successAndroidStringRechargeSuccessTipFailureTip);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR; 0x2 lies inside the 0x3 mask, so the first pass binds
                // the failure state until success is set.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public RechargeResultBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable ids; slot 4 becomes btnRechargeAgain and slot 5 btnViewOrder.
        super(bindingComponent, root, 0
            , (AppBarLayout) bindings[6]
            , (RoundButton) bindings[4]
            , (RoundButton) bindings[5]
            , (CoordinatorLayout) bindings[0]
            , (CenterTitleToolbar) bindings[8]
            , (CollapsingToolbarLayout) bindings[7]
            );
        // The tags only served to locate views during mapBindings, so each bound view's tag is
        // cleared once it is stored.
        this.btnRechargeAgain.setTag(null);
        this.coordinatorLayout.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a field change to handle.
        return false;
    }
    // flag mapping
        // flag 0 (0x1L): success
        // flag 1 (0x2L): initial binding

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so success can only be supplied through setSuccess.
        return false;
    }
}
