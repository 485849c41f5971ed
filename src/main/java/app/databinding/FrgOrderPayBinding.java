/*
 * Binds the payment screen to an OrderPayViewModel. Four ObservableFields (pay type, amount,
 * balance and whether the amount is valid) are each watched under a local field id. setViewModel,
 * invalidateAll and field changes set dirty bits. executeBindings clears the bits under the lock,
 * then uses bit masks to re-register the fields it reads and update only the views that depend on
 * them. The pay method rows are held as icon and tip pairs indexed by pay type, so the selection
 * and the click handlers are set by looping over the same array.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.text.price.PriceSpanner;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ralvanix.widget.CenterTitleToolbar;
import com.ralvanix.widget.common.round.RoundTextView;
import com.braberen.xls.R;
import com.braberen.xls.vm.OrderPayViewModel;

/**
 * Binds the payment screen to its OrderPayViewModel: the amount, the balance (and whether it is
 * short), and the pay methods, one row each (0 balance, 1 card, 2 WeChat, 3 Alipay); a tap on a
 * row chooses it.
 */
public class FrgOrderPayBinding extends OrderPayBaseBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBarLayout, 1);
        sViewsWithIds.put(R.id.toolbarLayout, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.tvOrderNo, 4);
        sViewsWithIds.put(R.id.tvAmount, 5);
        sViewsWithIds.put(R.id.tvPrice3, 6);
        sViewsWithIds.put(R.id.ivInfo, 7);
        sViewsWithIds.put(R.id.labelFee2, 8);
        sViewsWithIds.put(R.id.view4, 9);
        sViewsWithIds.put(R.id.ivYCT, 10);
        sViewsWithIds.put(R.id.tvTip1, 11);
        sViewsWithIds.put(R.id.labelFee3, 12);
        sViewsWithIds.put(R.id.ivUnion, 13);
        sViewsWithIds.put(R.id.tvTip2, 14);
        sViewsWithIds.put(R.id.ivWX, 15);
        sViewsWithIds.put(R.id.tvTip3, 16);
        sViewsWithIds.put(R.id.ivAli, 17);
        sViewsWithIds.put(R.id.tvTip4, 18);
        sViewsWithIds.put(R.id.tvTip5, 19);
        sViewsWithIds.put(R.id.tvIMEI, 20);
        sViewsWithIds.put(R.id.tvSubmit, 21);
    }
    // dirty bits: 0x1 payType, 0x2 amount, 0x4 totalAmount, 0x8 amountValid, 0x10 viewModel,
    // 0x20 initial binding
    public long mDirtyFlags = -1L;
    // the rows' views, in pay type order
    private final View[][] payRows;

    public FrgOrderPayBinding(DataBindingComponent bindingComponent, View root) {
        // 22 slots: the root in slot 0 and the twenty-one ids above in slots 1 to 21.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    public FrgOrderPayBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // four observed fields: 0 payType, 1 amount, 2 totalAmount, 3 amountValid
        super(bindingComponent, root, 4
            , (AppBarLayout) bindings[1]
            , (CoordinatorLayout) bindings[0]
            , (ImageView) bindings[17]
            , (ImageView) bindings[7]
            , (ImageView) bindings[13]
            , (ImageView) bindings[15]
            , (ImageView) bindings[10]
            , (TextView) bindings[8]
            , (TextView) bindings[12]
            , (CenterTitleToolbar) bindings[3]
            , (CollapsingToolbarLayout) bindings[2]
            , (TextView) bindings[5]
            , (TextView) bindings[20]
            , (TextView) bindings[4]
            , (RoundTextView) bindings[21]
            , (TextView) bindings[6]
            , (TextView) bindings[11]
            , (TextView) bindings[14]
            , (TextView) bindings[16]
            , (TextView) bindings[18]
            , (TextView) bindings[19]
            , (View) bindings[9]
            );
        this.coordinatorLayout.setTag(null);
        // Row i pairs an icon with the tip text for pay type i. The order matters: the index is
        // both the type compared for selection and the value passed to setPayType.
        this.payRows = new View[][] {
            {(View) bindings[10], tvTip1},
            {(View) bindings[13], tvTip2},
            {(View) bindings[15], tvTip3},
            {(View) bindings[17], tvTip4}
        };
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x20 is the initial bit. Every mask in executeBindings includes it, so a full
            // invalidate rebinds every group.
            mDirtyFlags = 0x20L;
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
    public void setViewModel(OrderPayViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // The view model bit 0x10 is in every mask, because each group reads its fields or
            // listeners from the view model.
            mDirtyFlags |= 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // An ObservableField reports its set() under field id 0; local field n is dirty bit 1 << n.
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            // e.g. amount is local field 1, so its set() marks 0x2, which matches only the 0x32
            // mask and refreshes just the amount text.
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final OrderPayViewModel viewModel = mViewModel;
        ObservableField<Integer> payType = viewModel != null ? viewModel.getPayType() : null;
        ObservableField<String> amount = viewModel != null ? viewModel.getAmount() : null;
        ObservableField<String> totalAmount = viewModel != null ? viewModel.getTotalAmount() : null;
        ObservableField<Boolean> amountValid = viewModel != null ? viewModel.getAmountValid() : null;
        // 0x31 means pay type, view model or initial. updateRegistration moves the watch to the
        // current view model's field, so later set() calls on it report through onFieldChange.
        if ((dirtyFlags & 0x31L) != 0) {
            updateRegistration(0, payType);
            Integer type = payType != null ? payType.get() : null;
            for (int i = 0; i < payRows.length; i++) {
                // Only the chosen row's tip is selected: type 2 selects the third row's tip, and a
                // null type selects none.
                payRows[i][1].setSelected(type != null && type == i);
            }
        }
        if ((dirtyFlags & 0x32L) != 0) {
            updateRegistration(1, amount);
            // The amount goes through PriceSpanner with the money_unit and va_ratio strings; a
            // null field passes a null amount.
            PriceSpanner.apply(this.tvAmount, this.tvAmount.getResources().getString(R.string.money_unit),
                    amount != null ? amount.get() : null, this.tvAmount.getResources().getString(R.string.va_ratio), true);
        }
        // 0x3c covers the balance, validity, view model and initial bits, since the label reads
        // both the balance and validity fields.
        if ((dirtyFlags & 0x3cL) != 0) {
            updateRegistration(2, totalAmount);
            updateRegistration(3, amountValid);
            // A missing field or a null value shows as "0".
            String balance = totalAmount != null && totalAmount.get() != null ? totalAmount.get() : "0";
            // Only an explicit TRUE picks balance_format; a null field, a null value or false
            // picks balance_short_format.
            boolean valid = amountValid != null && Boolean.TRUE.equals(amountValid.get());
            TextViewBindingAdapter.setText(this.labelFee3, this.labelFee3.getResources().getString(
                    valid ? R.string.balance_format : R.string.balance_short_format, balance));
        }
        // The listeners depend only on the view model, so they are replaced only when it changes
        // or on the initial pass.
        if ((dirtyFlags & 0x30L) != 0) {
            for (int i = 0; i < payRows.length; i++) {
                final int type = i;
                // A null view model sets null listeners on every row.
                View.OnClickListener choose = viewModel == null ? null : new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // type is a per-row copy of i, so each listener sends its own row's pay
                        // type.
                        viewModel.setPayType(type);
                    }
                };
                // The icon and the tip share one listener, so a tap on either chooses the row.
                payRows[i][0].setOnClickListener(choose);
                payRows[i][1].setOnClickListener(choose);
            }
        }
    }
}
