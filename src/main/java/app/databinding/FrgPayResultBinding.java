/*
 * Shows the result of a payment from a PayResultViewModel. A headline and tip depend on whether
 * payment succeeded, and four texts show the order's number, status, creation time and amount. Two
 * ObservableFields are watched as local fields 0 and 1. Their changes, setViewModel and
 * invalidateAll set dirty bits, and executeBindings rebinds only the groups whose mask matches.
 * Each group re-registers its field before reading it, so a new view model moves the observation
 * onto that model's fields.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.text.price.PriceSpanner;
import app.util.MoneyFormatter;
import com.braberen.xls.R;
import com.braberen.xls.model.bean.OrderInfo;
import com.braberen.xls.vm.PayResultViewModel;

/**
 * Binds the pay result to its PayResultViewModel: paid or not, and the order (number, status, time,
 * amount).
 */
public class FrgPayResultBinding extends ViewDataBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 1);
        sViewsWithIds.put(R.id.toolbarLayout, 2);
        sViewsWithIds.put(R.id.tvResult, 3);
        sViewsWithIds.put(R.id.tvResultTip, 4);
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.tvOrderNo, 6);
        sViewsWithIds.put(R.id.tvStatus, 7);
        sViewsWithIds.put(R.id.tvTime, 8);
        sViewsWithIds.put(R.id.tvAmount, 9);
        sViewsWithIds.put(R.id.btnHome, 10);
        sViewsWithIds.put(R.id.btnOrder, 11);
    }
    // dirty bits: 0x1 paySuccess, 0x2 orderInfo, 0x4 viewModel, 0x8 initial binding
    public long mDirtyFlags = -1L;
    // views
    public final androidx.coordinatorlayout.widget.CoordinatorLayout rootLayout;
    public final com.google.android.material.appbar.AppBarLayout appbar;
    public final com.google.android.material.appbar.CollapsingToolbarLayout toolbarLayout;
    public final android.widget.TextView tvResult;
    public final android.widget.TextView tvResultTip;
    public final com.ralvanix.widget.CenterTitleToolbar toolbar;
    public final android.widget.TextView tvOrderNo;
    public final android.widget.TextView tvStatus;
    public final android.widget.TextView tvTime;
    public final android.widget.TextView tvAmount;
    public final android.widget.Button btnHome;
    public final android.widget.Button btnOrder;
    // variables
    public PayResultViewModel mViewModel;

    public FrgPayResultBinding(DataBindingComponent bindingComponent, View root) {
        // 12 slots: the root in slot 0 and the eleven ids above in slots 1 to 11.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    public FrgPayResultBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // two observed fields: 0 paySuccess, 1 orderInfo
        super(bindingComponent, root, 2);
        this.rootLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.appbar = (com.google.android.material.appbar.AppBarLayout) bindings[1];
        this.toolbarLayout = (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[2];
        this.tvResult = (android.widget.TextView) bindings[3];
        this.tvResultTip = (android.widget.TextView) bindings[4];
        this.toolbar = (com.ralvanix.widget.CenterTitleToolbar) bindings[5];
        this.tvOrderNo = (android.widget.TextView) bindings[6];
        this.tvStatus = (android.widget.TextView) bindings[7];
        this.tvTime = (android.widget.TextView) bindings[8];
        this.tvAmount = (android.widget.TextView) bindings[9];
        this.btnHome = (android.widget.Button) bindings[10];
        this.btnOrder = (android.widget.Button) bindings[11];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x8 is in both masks, so a full invalidate refreshes the result texts and the order
            // texts.
            mDirtyFlags = 0x8L;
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

    public PayResultViewModel getViewModel() {
        return mViewModel;
    }

    public void setViewModel(PayResultViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 is in both masks, because both groups read their field from the view model.
            mDirtyFlags |= 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a change reported under field id 0, as an ObservableField's set() is, marks a bit.
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            // Local field 0 maps to 0x1 and any other local field to 0x2; only fields 0 and 1 are
            // registered.
            mDirtyFlags |= localFieldId == 0 ? 0x1L : 0x2L;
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
        PayResultViewModel viewModel = mViewModel;
        ObservableField<Boolean> paySuccessField = viewModel != null ? viewModel.getPaySuccess() : null;
        ObservableField<OrderInfo> orderInfoField = viewModel != null ? viewModel.getOrderInfo() : null;
        // 0xd means paySuccess, view model or initial.
        if ((dirtyFlags & 0xdL) != 0) {
            updateRegistration(0, paySuccessField);
            // Only an explicit TRUE counts as success; a null field, a null value or false shows
            // the unpaid headline and tip.
            boolean paySuccess = paySuccessField != null && Boolean.TRUE.equals(paySuccessField.get());
            TextViewBindingAdapter.setText(this.tvResult, this.tvResult.getResources().getString(
                    paySuccess ? R.string.pay_success : R.string.pay_unpaid));
            TextViewBindingAdapter.setText(this.tvResultTip, this.tvResultTip.getResources().getString(
                    paySuccess ? R.string.pay_success_tip : R.string.pay_unpaid_tip));
        }
        // 0xe means orderInfo, view model or initial.
        if ((dirtyFlags & 0xeL) != 0) {
            updateRegistration(1, orderInfoField);
            OrderInfo order = orderInfoField != null ? orderInfoField.get() : null;
            String orderNo = null;
            String status = null;
            String time = null;
            String amount = null;
            // A null order leaves all four values null, which clears the texts.
            if (order != null) {
                orderNo = this.tvOrderNo.getResources().getString(R.string.order_no, order.getMemberOrderNo());
                // "1" unpaid, "2" paid, anything else closed
                int statusText = "1".equals(order.getStatus()) ? R.string.not_pay
                        : "2".equals(order.getStatus()) ? R.string.has_pay : R.string.is_cancel;
                // Status "2" fills order_status_format with has_pay, status "1" with not_pay, and
                // null or any other value with is_cancel.
                status = this.tvStatus.getResources().getString(R.string.order_status_format,
                        this.tvStatus.getResources().getString(statusText));
                // The string from getShowCreateTime goes into order_time_format as it is.
                time = this.tvTime.getResources().getString(R.string.order_time_format, order.getShowCreateTime());
                amount = MoneyFormatter.format(order.getAmount2());
            }
            TextViewBindingAdapter.setText(this.tvOrderNo, orderNo);
            TextViewBindingAdapter.setText(this.tvStatus, status);
            TextViewBindingAdapter.setText(this.tvTime, time);
            // With no order the text is first set to null, and PriceSpanner is then still called
            // with the null amount.
            if (amount == null) {
                TextViewBindingAdapter.setText(this.tvAmount, null);
            }
            PriceSpanner.apply(this.tvAmount, this.tvAmount.getResources().getString(R.string.money_unit), amount,
                    this.tvAmount.getResources().getString(R.string.va_ratio), true);
        }
    }
}
