/*
 * Binds one friend row: setFriends and setIndex store a value, set a dirty bit and schedule a
 * pass, and executeBindings reads and clears the bits under the lock, then rewrites only the views
 * whose inputs changed. tvIndex follows the index string, and the other five text views follow the
 * Friends bean, four of them through formatted string resources with one argument each.
 */
package app.databinding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.braberen.xls.R;
import com.braberen.xls.model.bean.Friends;

/**
 * Binding of layout/frg_friends_item. Dirty bits: 0x1 friends was set, 0x2 index was set, 0x4 a
 * full rebind. A missing value shows as an empty text after its label.
 */
public class FrgFriendsItemBinding extends FriendsBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its index in the 7-slot array mapBindings fills; the six ids take
     * indices 1 to 6, the same indices the second constructor casts.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvIndex, 1);
        sViewsWithIds.put(R.id.tvName, 2);
        sViewsWithIds.put(R.id.tvPhone, 3);
        sViewsWithIds.put(R.id.tvGroupPv, 4);
        sViewsWithIds.put(R.id.tvRecQty, 5);
        sViewsWithIds.put(R.id.tvTime, 6);
    }
    /**
     * Starts with every bit set, so hasPendingBindings is true even before the constructor's
     * invalidateAll replaces the value with 0x4.
     */
    public long mDirtyFlags = -1L;

    public FrgFriendsItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public FrgFriendsItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setFriends(@Nullable Friends friends) {
        this.mFriends = friends;
        synchronized(this) {
            // Bits are OR-ed in, so a setFriends and a setIndex made before one pass are both
            // rebound by it.
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public void setIndex(@Nullable String index) {
        this.mIndex = index;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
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

    /**
     * Turns null into "" so a formatted label shows an empty value; a null value gives "" and a
     * value of 3 gives "3".
     */
    private static String orEmpty(Object value) {
        return value == null ? "" : value.toString();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reads and clears the flags in one locked step, so a bit a setter sets during this pass
        // is kept for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Friends friends = mFriends;
        // 0x6 is index (0x2) or a full rebind (0x4): after only setIndex the flags are 0x2, so
        // tvIndex is rebound and the friend views below are skipped.
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(tvIndex, mIndex);
        }
        // 0x5 is friends (0x1) or a full rebind (0x4); a null friends leaves every value null, so
        // tvName is cleared and each label shows no value.
        if ((dirtyFlags & 0x5L) != 0) {
            Resources res = getRoot().getResources();
            String name = null, phone = null, groupPv = null, recQty = null, time = null;
            if (friends != null) {
                name = friends.getPET_NAME();
                phone = friends.getLOGIN_PHONE();
                groupPv = friends.getGROUP_PV() == null ? null : friends.getGROUP_PV().toPlainString();
                recQty = orEmpty(friends.getREC_QTY());
                time = friends.getCreateTimeStr();
            }
            TextViewBindingAdapter.setText(tvName, name);
            TextViewBindingAdapter.setText(tvPhone, res.getString(R.string.members_friends_phone, orEmpty(phone)));
            TextViewBindingAdapter.setText(tvGroupPv, res.getString(R.string.members_friends_pv, orEmpty(groupPv)));
            TextViewBindingAdapter.setText(tvRecQty, res.getString(R.string.members_friends_rec, orEmpty(recQty)));
            TextViewBindingAdapter.setText(tvTime, res.getString(R.string.members_friends_time, orEmpty(time)));
        }
    }
}
