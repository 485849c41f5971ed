/*
 * Shows either the signed-in member or a not-logged-in state in a profile header, and gives typed
 * access to the header and its tappable rows. setUserInfo stores the member, sets bit 0x1 and
 * schedules a rebind. executeBindings then recomputes the name, member-code and level texts from
 * whatever mUserInfo holds when it runs. The three text views are found through binding tags, and
 * the header and row layouts through their ids.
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
 * Binding of layout/frg_me: the member of userInfo in the header, and the rows of the Me tab.
 */
public class FrgMeBinding extends ViewDataBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        // views found by id; the others carry binding_N tags
        sViewsWithIds = new SparseIntArray();
        // The tagged text views take slots 1 to 3, so the id lookups start at 4; slot 0 is the
        // root.
        sViewsWithIds.put(R.id.layoutUser, 4);
        sViewsWithIds.put(R.id.itemOrder, 5);
        sViewsWithIds.put(R.id.itemWallet, 6);
        sViewsWithIds.put(R.id.itemAddress, 7);
        sViewsWithIds.put(R.id.itemBank, 8);
        sViewsWithIds.put(R.id.itemPersonal, 9);
        sViewsWithIds.put(R.id.itemAchievement, 10);
        sViewsWithIds.put(R.id.itemFriends, 11);
        sViewsWithIds.put(R.id.itemShareAward, 12);
        sViewsWithIds.put(R.id.itemTj, 13);
        sViewsWithIds.put(R.id.itemMessage, 14);
    }
    // views
    public final android.widget.TextView tvName;
    public final android.widget.TextView tvCode;
    public final android.widget.TextView tvLevel;
    public final android.widget.LinearLayout layoutUser;
    public final android.widget.LinearLayout itemOrder;
    public final android.widget.LinearLayout itemWallet;
    public final android.widget.LinearLayout itemAddress;
    public final android.widget.LinearLayout itemBank;
    public final android.widget.LinearLayout itemPersonal;
    public final android.widget.LinearLayout itemAchievement;
    public final android.widget.LinearLayout itemFriends;
    public final android.widget.LinearLayout itemShareAward;
    public final android.widget.LinearLayout itemTj;
    public final android.widget.LinearLayout itemMessage;
    // variables
    public UserInfo mUserInfo;
    // dirty bits: 0x1 userInfo, 0x2 initial binding
    public long mDirtyFlags = -1L;


    public FrgMeBinding(DataBindingComponent bindingComponent, View root) {
        // 15 slots: the root, three tagged text views and eleven views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    public FrgMeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.tvName = (android.widget.TextView) bindings[1];
        // Clearing the binding_N tag that mapBindings used to find this view leaves the tag free
        // for other code.
        this.tvName.setTag(null);
        this.tvCode = (android.widget.TextView) bindings[2];
        this.tvCode.setTag(null);
        this.tvLevel = (android.widget.TextView) bindings[3];
        this.tvLevel.setTag(null);
        this.layoutUser = (android.widget.LinearLayout) bindings[4];
        this.itemOrder = (android.widget.LinearLayout) bindings[5];
        this.itemWallet = (android.widget.LinearLayout) bindings[6];
        this.itemAddress = (android.widget.LinearLayout) bindings[7];
        this.itemBank = (android.widget.LinearLayout) bindings[8];
        this.itemPersonal = (android.widget.LinearLayout) bindings[9];
        this.itemAchievement = (android.widget.LinearLayout) bindings[10];
        this.itemFriends = (android.widget.LinearLayout) bindings[11];
        this.itemShareAward = (android.widget.LinearLayout) bindings[12];
        this.itemTj = (android.widget.LinearLayout) bindings[13];
        this.itemMessage = (android.widget.LinearLayout) bindings[14];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is the full-rebind bit. It is separate from 0x1, so a later setUserInfo is OR-ed
            // in beside it instead of replacing it.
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
        // Returns false for every id, so the member can only be set through setUserInfo, not
        // through a generic variable id.
        return false;
    }

    public void setUserInfo(UserInfo userInfo) {
        // The pass reads mUserInfo when it runs, not when it was requested. So if several members
        // are set before the pass, only the last one is shown.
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
            // The flags are copied and zeroed under the lock, so a setUserInfo that arrives during
            // the pass sets fresh bits instead of having them wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UserInfo userInfo = mUserInfo;
        // Every change rebinds all expressions.
        String name = userInfo != null ? (userInfo.getPetName() != null ? userInfo.getPetName() : userInfo.getUserName()) : null;
        // Example: a member with a null pet name and the user name "u100" shows "u100". With
        // userInfo null, the not_login string is shown and name is not used.
        TextViewBindingAdapter.setText(this.tvName, userInfo != null ? name : this.tvName.getResources().getString(R.string.not_login));
        // member_code is a format string filled with getUserCode(). With no member, the code text
        // is cleared to null.
        TextViewBindingAdapter.setText(this.tvCode, userInfo != null ? this.tvCode.getResources().getString(R.string.member_code, userInfo.getUserCode()) : null);
        TextViewBindingAdapter.setText(this.tvLevel, userInfo == null ? null : this.tvLevel.getResources().getString(userInfo.isVip() ? R.string.member_vip : R.string.member_normal));
        // With no member, the level view is hidden entirely rather than left blank.
        this.tvLevel.setVisibility(userInfo == null ? View.GONE : View.VISIBLE);
    }
}
