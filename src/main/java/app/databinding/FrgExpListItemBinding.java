/*
 * Fills a parcel row from two independent inputs, the ExpInfo item and the order number, each with
 * a setter that sets its own dirty bit and schedules a rebind. executeBindings takes and clears
 * the bits. It rewrites the carrier and tracking number when the item changed and the order number
 * when that changed; the first pass does both.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.braberen.xls.R;
import com.braberen.xls.model.bean.ExpInfo;

/**
 * Binds a parcel of an order: its carrier, its tracking number and the order's number.
 */
public class FrgExpListItemBinding extends ViewDataBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvName, 1);
        sViewsWithIds.put(R.id.tvPostid, 2);
        sViewsWithIds.put(R.id.copyButton, 3);
        sViewsWithIds.put(R.id.tvOrderNo, 4);
    }
    // dirty bits: 0x1 item, 0x2 orderNo, 0x4 initial binding
    public long mDirtyFlags = -1L;
    // views
    public final android.widget.LinearLayout rootLayout;
    public final android.widget.TextView tvName;
    public final android.widget.TextView tvPostid;
    public final android.widget.Button copyButton;
    public final android.widget.TextView tvOrderNo;
    // variables
    public ExpInfo mItem;
    public String mOrderNo;

    public FrgExpListItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public FrgExpListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvName = (android.widget.TextView) bindings[1];
        this.tvPostid = (android.widget.TextView) bindings[2];
        this.copyButton = (android.widget.Button) bindings[3];
        this.tvOrderNo = (android.widget.TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 lies in both masks in executeBindings, so the first pass writes all three texts,
            // using nulls for inputs not yet set.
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
        // Variables are only accepted through setItem and setOrderNo; any id passed here is
        // refused.
        return false;
    }

    public ExpInfo getItem() {
        return mItem;
    }

    public void setItem(ExpInfo Item) {
        this.mItem = Item;
        synchronized(this) {
            // Only the item bit is set. With 0x1 alone, 0x1 & 0x6 is 0, so the order number is
            // left as it was.
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    public String getOrderNo() {
        return mOrderNo;
    }

    public void setOrderNo(String OrderNo) {
        this.mOrderNo = OrderNo;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        requestRebind();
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
        // 0x5 is item or first pass. A null item puts null in tvName and passes a null tracking
        // number into the exp_postid_format string.
        if ((dirtyFlags & 0x5L) != 0) {
            ExpInfo item = mItem;
            TextViewBindingAdapter.setText(this.tvName, item != null ? item.getName() : null);
            TextViewBindingAdapter.setText(this.tvPostid, this.tvPostid.getResources().getString(
                    R.string.exp_postid_format, item != null ? item.getPostid() : null));
        }
        // 0x6 is order number or first pass. mOrderNo is formatted into the order_no string as it
        // is, including when it is null.
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.tvOrderNo, this.tvOrderNo.getResources().getString(R.string.order_no, mOrderNo));
        }
    }
}
