/*
 * Declares the six text views of a friend row and the two variables a concrete binding fills them
 * from: the Friends item and its index as a string. Subclasses implement both setters. The getters
 * only return mFriends and mIndex, which are null until something sets them.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.braberen.xls.model.bean.Friends;

/**
 * Base of a row of my friends: the member (friends) and its number in the list (index).
 */
public abstract class FriendsBinding extends ViewDataBinding {
    // views
    public final TextView tvGroupPv;

    public final TextView tvIndex;

    public final TextView tvName;

    public final TextView tvPhone;

    public final TextView tvRecQty;

    public final TextView tvTime;
    // variables
    protected Friends mFriends;

    protected String mIndex;

    public FriendsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView tvGroupPv,
        TextView tvIndex,
        TextView tvName,
        TextView tvPhone,
        TextView tvRecQty,
        TextView tvTime) {
        // _localFieldCount is passed straight to the base class, so the subclass decides how many
        // observable fields it tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.tvGroupPv = tvGroupPv;
        this.tvIndex = tvIndex;
        this.tvName = tvName;
        this.tvPhone = tvPhone;
        this.tvRecQty = tvRecQty;
        this.tvTime = tvTime;
    }

    public abstract void setFriends(@Nullable Friends friends);

    @Nullable
    public Friends getFriends() {
        return mFriends;
    }

    public abstract void setIndex(@Nullable String index);

    @Nullable
    public String getIndex() {
        return mIndex;
    }
}
