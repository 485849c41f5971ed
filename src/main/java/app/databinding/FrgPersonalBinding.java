/*
 * Shows the user's details on the personal page from one UserInfo variable. setUserInfo stores the
 * object, marks it dirty and schedules a rebind, and executeBindings then reads the current object
 * and writes all six text rows. With a null UserInfo every row gets null text. UserInfo itself is
 * not observed, so changes inside the same object show only after setUserInfo or invalidateAll
 * runs again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.braberen.xls.R;
import com.braberen.xls.model.bean.UserInfo;

/**
 * Binding of layout/frg_personal: the member of userInfo in the header and the rows.
 */
public class FrgPersonalBinding extends ViewDataBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        // views found by id; the others carry binding_N tags
        sViewsWithIds = new SparseIntArray();
        // Only the app bar and toolbar are found by id, at slots 7 and 8; slots 1 to 6 come from
        // the tagged text views, and mapBindings gets 9 slots in all.
        sViewsWithIds.put(R.id.appbar, 7);
        sViewsWithIds.put(R.id.toolbar, 8);
    }
    // views
    public final android.widget.TextView tvName;
    public final android.widget.TextView tvCode;
    public final android.widget.TextView tvNickname;
    public final android.widget.TextView tvRealName;
    public final android.widget.TextView tvPhone;
    public final android.widget.TextView tvLevel;
    public final com.google.android.material.appbar.AppBarLayout appbar;
    public final com.ralvanix.widget.CenterTitleToolbar toolbar;
    // variables
    public UserInfo mUserInfo;
    // dirty bits: 0x1 userInfo, 0x2 initial binding
    public long mDirtyFlags = -1L;


    public FrgPersonalBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    public FrgPersonalBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.tvName = (android.widget.TextView) bindings[1];
        // Clears the binding tag once the view is captured, as is done for each tagged text view
        // below.
        this.tvName.setTag(null);
        this.tvCode = (android.widget.TextView) bindings[2];
        this.tvCode.setTag(null);
        this.tvNickname = (android.widget.TextView) bindings[3];
        this.tvNickname.setTag(null);
        this.tvRealName = (android.widget.TextView) bindings[4];
        this.tvRealName.setTag(null);
        this.tvPhone = (android.widget.TextView) bindings[5];
        this.tvPhone.setTag(null);
        this.tvLevel = (android.widget.TextView) bindings[6];
        this.tvLevel.setTag(null);
        this.appbar = (com.google.android.material.appbar.AppBarLayout) bindings[7];
        this.toolbar = (com.ralvanix.widget.CenterTitleToolbar) bindings[8];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only the initial-binding bit 0x2 is set, replacing the -1 start value;
            // executeBindings does not check which bit is set.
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
        // Ids are not dispatched here, so the user info can be set only through setUserInfo.
        return false;
    }

    public void setUserInfo(UserInfo userInfo) {
        // The field is written before the flag is set, so the scheduled pass reads the new object.
        this.mUserInfo = userInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    public UserInfo getUserInfo() {
        return mUserInfo;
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
        UserInfo userInfo = mUserInfo;
        // Every change rebinds all expressions.
        String name = userInfo != null ? (userInfo.getPetName() != null ? userInfo.getPetName() : userInfo.getUserName()) : null;
        TextViewBindingAdapter.setText(this.tvName, name);
        // The user code is put into the member_code format string; without a UserInfo the row gets
        // null text.
        TextViewBindingAdapter.setText(this.tvCode, userInfo != null ? this.tvCode.getResources().getString(R.string.member_code, userInfo.getUserCode()) : null);
        TextViewBindingAdapter.setText(this.tvNickname, userInfo != null ? userInfo.getPetName() : null);
        TextViewBindingAdapter.setText(this.tvRealName, userInfo != null ? userInfo.getLastName() : null);
        TextViewBindingAdapter.setText(this.tvPhone, userInfo != null ? userInfo.getLoginPhone() : null);
        // isVip chooses between the member_vip and member_normal strings for the level row.
        TextViewBindingAdapter.setText(this.tvLevel, userInfo == null ? null : this.tvLevel.getResources().getString(userInfo.isVip() ? R.string.member_vip : R.string.member_normal));
    }
}
