/*
 * Binds one OrderInfo to an order list card: setInfo stores the order and marks it dirty, and
 * executeBindings later turns its member order number, amount, fee and status code into texts and
 * button visibility. mapBindings finds the views once and places each at a fixed index of the
 * bindings array, which the second constructor unpacks. A long of dirty bits, guarded by
 * synchronized (this), records what still needs binding; invalidateAll sets the full-rebind bit,
 * and executeBindings clears the field before it reads the order.
 */
package app.databinding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.text.price.PriceSpanner;
import app.util.MoneyFormatter;

import com.braberen.xls.R;
import com.braberen.xls.model.bean.OrderInfo;

import java.math.BigDecimal;

/**
 * 订单列表项
 */
public class FrgOrderListItemBinding extends OrderListItemBaseBinding {

    /**
     * No included layouts; VIEW_IDS maps layout ids to array slots for views that have an id but
     * no binding expression.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(R.id.view6, 8);
        VIEW_IDS.put(R.id.recyclerView, 9);
        VIEW_IDS.put(R.id.view3, 10);
    }
    public final CardView mboundView0;
    public final TextView mboundView3;

    // dirty bits awaiting a rebind
    public long dirtyFlags = -1L;

    public FrgOrderListItemBinding(DataBindingComponent bindingComponent, View view) {
        // 11 is the number of binding slots, covering indices 0 to 10 used by the other
        // constructor.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 11, INCLUDES, VIEW_IDS));
    }

    public FrgOrderListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields because no observable is registered; the index-to-view mapping
        // must match the slots mapBindings filled from the layout.
        super(bindingComponent, root, 0
                , (Button) bindings[5]
                , (Button) bindings[6]
                , (Button) bindings[7]
                , (RecyclerView) bindings[9]
                , (TextView) bindings[1]
                , (TextView) bindings[4]
                , (TextView) bindings[2]
                , (View) bindings[10]
                , (View) bindings[8]
        );
        // Clears the placeholder tags the layout used to locate these bound views.
        this.firstButton.setTag(null);
        this.secondButton.setTag(null);
        this.thirdButton.setTag(null);
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.orderNoView.setTag(null);
        this.amountView.setTag(null);
        this.statusView.setTag(null);
        // Records this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // Starts with a full rebind pending, so the first executeBindings fills every bound view.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock that setInfo and invalidateAll write them with.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 0x2; executeBindings treats it and the order-changed bit 0x1 alike
            // through the 0x3 mask.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since this binding registers no observable fields.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts no variable id, so the order can only be supplied through setInfo.
        return false;
    }

    @Override
    public void setInfo(OrderInfo Info) {
        // Stores the order, marks bit 0x1, notifies property id 9 and requests a rebind; the views
        // change only when executeBindings runs.
        this.orderInfo = Info;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Copies and resets the flags under the lock, so a change made while binding is kept for
        // the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        OrderInfo info = orderInfo;
        // Non-zero when the order was set (0x1) or everything was invalidated (0x2); either way
        // all derived values are recomputed.
        long infoChanged = dirtyFlags & 0x3L;
        int unpaid = 0;
        String status;
        String orderNoText;
        String amountText;
        int unpaidVisibility;
        String feeText;
        int otherVisibility;
        if (infoChanged != 0L) {
            String memberOrderNo;
            BigDecimal amount2;
            BigDecimal fee;
            // A null order leaves all four source values null, and those nulls are still passed to
            // getString and MoneyFormatter below.
            if (info != null) {
                memberOrderNo = info.getMemberOrderNo();
                amount2 = info.getAmount2();
                status = info.getStatus();
                fee = info.getFee();
            } else {
                fee = null;
                status = null;
                memberOrderNo = null;
                amount2 = null;
            }
            orderNoText = this.orderNoView.getResources().getString(R.string.order_no, memberOrderNo);
            amountText = MoneyFormatter.format(amount2);
            // status "1" is unpaid, "2" is paid, anything else is cancelled
            int statusUnpaid = "1".equals(status) ? 1 : 0;
            String feeValue = MoneyFormatter.format(fee);
            // This check repeats the outer one, so one bit pair is always added here: 0x20 and
            // 0x80 for an unpaid order, 0x10 and 0x40 otherwise.
            if (infoChanged != 0L) {
                if (statusUnpaid != 0) {
                    dirtyFlags |= 0x20L | 0x80L;
                } else {
                    dirtyFlags |= 0x10L | 0x40L;
                }
            }
            // An unpaid order shows the first and third buttons; any other status hides them with
            // GONE.
            unpaidVisibility = statusUnpaid != 0 ? View.VISIBLE : View.GONE;
            // XOR with 1 flips the 0/1 flag: statusUnpaid 1 gives 0, and 0 gives 1.
            int statusOther = statusUnpaid ^ 1;
            feeText = this.mboundView3.getResources().getString(R.string.count_contians_exp, feeValue);
            if ((dirtyFlags & 0x3L) != 0L) {
                dirtyFlags |= statusOther != 0 ? 0x8L : 0x4L;
            }
            // The second button follows the reverse rule: visible for every status except "1".
            otherVisibility = statusOther == 0 ? View.GONE : View.VISIBLE;
            unpaid = statusUnpaid;
        } else {
            feeText = null;
            otherVisibility = 0;
            orderNoText = null;
            amountText = null;
            unpaidVisibility = 0;
            status = null;
        }
        // bit 0x10 is only set when the order is not unpaid
        long settledFlag = 0x10L & dirtyFlags;
        String settledText;
        // Example: status "2" picks has_pay, while any other code that is not "1", including null,
        // picks is_cancel.
        if (settledFlag != 0L) {
            boolean paid = "2".equals(status);
            if (settledFlag != 0L) {
                dirtyFlags |= paid ? 0x200L : 0x100L;
            }
            Resources resources;
            int textRes;
            if (paid) {
                resources = this.statusView.getResources();
                textRes = R.string.has_pay;
            } else {
                resources = this.statusView.getResources();
                textRes = R.string.is_cancel;
            }
            settledText = resources.getString(textRes);
        } else {
            settledText = null;
        }
        // Only bits 0x1 and 0x2 decide whether the views are written; the bits added above are all
        // 0x4 or higher and do not count here.
        long bindFlags = dirtyFlags & 0x3L;
        // An unpaid order gets the not_pay text; otherwise the paid or cancelled text chosen above
        // is used, which is null when bit 0x10 was not set.
        String statusText = bindFlags != 0L
                ? unpaid != 0 ? this.statusView.getResources().getString(R.string.not_pay) : settledText
                : null;
        if (bindFlags != 0L) {
            this.firstButton.setVisibility(unpaidVisibility);
            this.secondButton.setVisibility(otherVisibility);
            this.thirdButton.setVisibility(unpaidVisibility);
            TextViewBindingAdapter.setText(this.mboundView3, feeText);
            TextViewBindingAdapter.setText(this.orderNoView, orderNoText);
            // The amount goes through PriceSpanner with the money_unit and va_ratio resources
            // instead of a plain setText.
            PriceSpanner.apply(this.amountView, this.amountView.getResources().getString(R.string.money_unit), amountText,
                    this.amountView.getResources().getString(R.string.va_ratio), true);
            TextViewBindingAdapter.setText(this.statusView, statusText);
        }
    }
}
