/*
 * Shows one balance-detail entry. setWalletDetail stores the entry, sets a dirty bit and schedules
 * a rebind, and executeBindings then writes the summary, signed amount, time and resulting balance
 * into four text views. Amounts go through money, which fixes them at two decimals, and the
 * balance is placed into the wallet_detail_balance string. A null entry writes null into all four
 * views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.braberen.xls.R;
import com.braberen.xls.model.bean.WalletDetail;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * A row of the balance detail (layout/frg_detail_item): summary, amount (income with a plus sign),
 * time and the balance after it.
 */
public class FrgDetailItemBinding extends ViewDataBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvNotes, 1);
        sViewsWithIds.put(R.id.tvMoney, 2);
        sViewsWithIds.put(R.id.tvTime, 3);
        sViewsWithIds.put(R.id.tvBalance, 4);
    }
    // dirty bits: 0x1 walletDetail, 0x2 initial binding
    public long mDirtyFlags = -1L;
    // views
    public final android.widget.LinearLayout rootLayout;
    public final android.widget.TextView tvNotes;
    public final android.widget.TextView tvMoney;
    public final android.widget.TextView tvTime;
    public final android.widget.TextView tvBalance;
    // variables
    public WalletDetail mWalletDetail;

    public FrgDetailItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public FrgDetailItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Slot 0 of the mapped array is the root view itself, so rootLayout is the row's outer
        // layout.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.tvNotes = (android.widget.TextView) bindings[1];
        this.tvMoney = (android.widget.TextView) bindings[2];
        this.tvTime = (android.widget.TextView) bindings[3];
        this.tvBalance = (android.widget.TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    public void setWalletDetail(WalletDetail walletDetail) {
        this.mWalletDetail = walletDetail;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    public WalletDetail getWalletDetail() {
        return mWalletDetail;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 falls inside the 0x3 mask of executeBindings, so the first pass fills the views
            // even when no entry has been set; they are then set to null.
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

    /**
     * Two decimals; "" for a missing amount.
     */
    private static String money(BigDecimal value) {
        // HALF_UP rounds a trailing 5 away from zero, so 12.345 gives "12.35" and -1.005 gives
        // "-1.01". toPlainString keeps values out of exponent notation, so 1E+3 shows as
        // "1000.00".
        return value == null ? "" : value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        WalletDetail item = mWalletDetail;
        // Both bits lead to the same full rewrite; there is no partial update, because the row has
        // a single input.
        if ((dirtyFlags & 0x3L) != 0) {
            String notes = null;
            String amount = null;
            String time = null;
            String balance = null;
            if (item != null) {
                notes = item.getNotes();
                BigDecimal value = item.getMoney();
                // income shows its sign, spending keeps its minus
                amount = (value != null && value.signum() > 0 ? "+" : "") + money(value);
                time = item.getShowDealTime();
                balance = tvBalance.getResources().getString(R.string.wallet_detail_balance, money(item.getBalance()));
            }
            // These are written even when item is null, so text from an earlier entry does not
            // remain in the views.
            TextViewBindingAdapter.setText(tvNotes, notes);
            TextViewBindingAdapter.setText(tvMoney, amount);
            TextViewBindingAdapter.setText(tvTime, time);
            TextViewBindingAdapter.setText(tvBalance, balance);
        }
    }
}
