/*
 * Binds one row of a message list: a message's subject and display time go into two text views
 * held by the MessageBinding base class, along with an image view. setMessage stores the message
 * in the inherited field and sets bit 0x1, while invalidateAll sets 0x2. executeBindings rewrites
 * both texts when either bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.braberen.xls.R;
import com.braberen.xls.model.bean.Message;

/**
 * Binding of layout/frg_message_item. Dirty bits: 0x1 message was set, 0x2 a full rebind.
 */
public class FrgMessageItemBinding extends MessageBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageView8, 1);
        sViewsWithIds.put(R.id.tvTitle, 2);
        sViewsWithIds.put(R.id.tvTime, 3);
    }
    public long mDirtyFlags = -1L;

    public FrgMessageItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public FrgMessageItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 (id tvTime) is passed before slot 2 (id tvTitle). Arguments bind by position, so
        // this order must follow the superclass constructor's parameters, not the slot numbers.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setMessage(@Nullable Message message) {
        this.mMessage = message;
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
        // Returns false for every id, so a row's message is set only through setMessage.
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
            // The flags are copied and cleared under the lock, so a setMessage that overlaps the
            // pass schedules its own rebind.
            mDirtyFlags = 0;
        }
        Message message = mMessage;
        // Either bit starts the update, and a null message clears both texts.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(tvTitle, message == null ? null : message.getSUBJECT());
            TextViewBindingAdapter.setText(tvTime, message == null ? null : message.getShowCreateTime());
        }
    }
}
