/*
 * Shows one record as three texts. The amount gets the money_unit string and two decimals, the
 * state becomes a string resource, and the time is shown as the record gives it. setTxRecord
 * stores the record, sets bit 0x1 and schedules a pass. executeBindings takes the flags and clears
 * them under the lock. It rewrites all three views when either the record bit or the initial bit
 * is set. A null record clears all three texts.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.braberen.xls.R;
import com.braberen.xls.model.bean.TxRecord;

import java.math.RoundingMode;

/**
 * A withdrawal record (layout/frg_tx_record_item): amount, state (0 in progress, 1 paid out,
 * 2 failed) and the time it was asked for.
 */
public class FrgTxRecordItemBinding extends ViewDataBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvAmount, 1);
        sViewsWithIds.put(R.id.tvStatus, 2);
        sViewsWithIds.put(R.id.tvTime, 3);
    }
    // dirty bits: 0x1 txRecord, 0x2 initial binding
    public long mDirtyFlags = -1L;
    // views
    public final android.widget.LinearLayout rootLayout;
    public final android.widget.TextView tvAmount;
    public final android.widget.TextView tvStatus;
    public final android.widget.TextView tvTime;
    // variables
    public TxRecord mTxRecord;

    public FrgTxRecordItemBinding(DataBindingComponent bindingComponent, View root) {
        // 4 slots: slot 0 is the root layout, and slots 1 to 3 are the views in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public FrgTxRecordItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.tvAmount = (android.widget.TextView) bindings[1];
        this.tvStatus = (android.widget.TextView) bindings[2];
        this.tvTime = (android.widget.TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    public void setTxRecord(TxRecord txRecord) {
        this.mTxRecord = txRecord;
        synchronized(this) {
            // The bit is OR-ed in, so an initial bit that is still pending survives a later
            // setTxRecord.
            mDirtyFlags |= 0x1L;
        }
        // Schedules executeBindings instead of running it now, so several setter calls before the
        // pass give one pass.
        super.requestRebind();
    }

    public TxRecord getTxRecord() {
        return mTxRecord;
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
        // Returns false for every id, so the record has to be set with setTxRecord.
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
            // Clearing inside the lock lets a setter on another thread mark a new bit that starts
            // its own pass, so the bit is not lost.
            mDirtyFlags = 0;
        }
        // Read after the flags are taken, so the pass shows the newest record set before it.
        TxRecord item = mTxRecord;
        if ((dirtyFlags & 0x3L) != 0) {
            String amount = null;
            String status = null;
            String time = null;
            if (item != null) {
                if (item.getAmount() != null) {
                    // setScale rounds half up to two places, and toPlainString avoids exponent
                    // form. For example, 12.345 gives 12.35, 5 gives 5.00 and 1E+3 gives 1000.00.
                    // A null amount leaves the text null.
                    amount = tvAmount.getResources().getString(R.string.money_unit)
                            + item.getAmount().setScale(2, RoundingMode.HALF_UP).toPlainString();
                }
                // The constant comes first, so a null state gives no NullPointerException. Any
                // value other than "0", "1" or "2" leaves the state text null.
                if ("0".equals(item.getStatus())) {
                    status = tvStatus.getResources().getString(R.string.wallet_tx_status_0);
                } else if ("1".equals(item.getStatus())) {
                    status = tvStatus.getResources().getString(R.string.wallet_tx_status_1);
                } else if ("2".equals(item.getStatus())) {
                    status = tvStatus.getResources().getString(R.string.wallet_tx_status_2);
                }
                time = item.getShowCreateTime();
            }
            // A null text clears the view, so no old text stays after the record changes or
            // becomes null.
            TextViewBindingAdapter.setText(tvAmount, amount);
            TextViewBindingAdapter.setText(tvStatus, status);
            TextViewBindingAdapter.setText(tvTime, time);
        }
    }
}
