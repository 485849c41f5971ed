/*
 * Fills the order detail screen from the single OrderInfo in mOrderInfo. setOrderInfo or the
 * initial invalidateAll sets a bit within 0x5 and requests a rebind; executeBindings then reads
 * the order and its address, derives strings, visibilities and a status icon, and writes them all
 * to the views in one block. The status string drives most of it: "1" shows the unpaid state with
 * contact and express buttons, "2" the paid state with the receipt button, and any other value,
 * null included, the cancelled state. No field inside the order is observed.
 */
package app.databinding;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.text.price.PriceSpanner;
import app.util.FormatUtils;
import app.util.MoneyFormatter;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ralvanix.widget.CenterTitleToolbar;
import com.ralvanix.widget.common.round.RoundButton;
import com.ralvanix.widget.common.round.RoundConstraintLayout;
import com.ralvanix.widget.common.round.RoundRelativeLayout;
import com.braberen.xls.R;
import com.braberen.xls.model.bean.AddressInfo;
import com.braberen.xls.model.bean.OrderInfo;
import com.braberen.xls.vm.OrderViewModel;

import java.math.BigDecimal;

public class OrderDetailBinding extends OrderDetailBaseBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps ids of views that have no binding expression to slots 16 to 35 of the bindings array so
     * mapBindings can place them for the constructor.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 16);
        sViewsWithIds.put(R.id.toolbar_layout, 17);
        sViewsWithIds.put(R.id.toolbar, 18);
        sViewsWithIds.put(R.id.srcollView, 19);
        sViewsWithIds.put(R.id.viewTop, 20);
        sViewsWithIds.put(R.id.view1, 21);
        sViewsWithIds.put(R.id.ivLogo, 22);
        sViewsWithIds.put(R.id.view3, 23);
        sViewsWithIds.put(R.id.tvProductFlag, 24);
        sViewsWithIds.put(R.id.recyclerView, 25);
        sViewsWithIds.put(R.id.view2, 26);
        sViewsWithIds.put(R.id.tvMemoTip, 27);
        sViewsWithIds.put(R.id.view4, 28);
        sViewsWithIds.put(R.id.textView28, 29);
        sViewsWithIds.put(R.id.textView36, 30);
        sViewsWithIds.put(R.id.textView50, 31);
        sViewsWithIds.put(R.id.textView52, 32);
        sViewsWithIds.put(R.id.textView54, 33);
        sViewsWithIds.put(R.id.textView39, 34);
        sViewsWithIds.put(R.id.viewOpea, 35);
    }
    /**
     * Starting at -1 makes hasPendingBindings true until invalidateAll replaces the mask with 0x4.
     */
    public long mDirtyFlags = -1L;
    // views
    public final CoordinatorLayout mboundView0;
    public final TextView mboundView10;
    public final TextView mboundView11;
    public final TextView mboundView9;

    public OrderDetailBinding(DataBindingComponent bindingComponent, View root) {
        // 36 slots, 0 to 35, cover the 16 expression-bound views and the 20 id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }
    public OrderDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable ids: the binding registers no observable fields, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0
            , (AppBarLayout) bindings[16]
            , (RoundButton) bindings[14]
            , (RoundButton) bindings[13]
            , (RoundButton) bindings[15]
            , (RoundButton) bindings[12]
            , (ImageView) bindings[22]
            , (RecyclerView) bindings[25]
            , (NestedScrollView) bindings[19]
            , (TextView) bindings[29]
            , (TextView) bindings[30]
            , (TextView) bindings[34]
            , (TextView) bindings[31]
            , (TextView) bindings[32]
            , (TextView) bindings[33]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (CenterTitleToolbar) bindings[18]
            , (CollapsingToolbarLayout) bindings[17]
            , (TextView) bindings[4]
            , (TextView) bindings[6]
            , (TextView) bindings[27]
            , (TextView) bindings[3]
            , (TextView) bindings[5]
            , (TextView) bindings[2]
            , (TextView) bindings[24]
            , (TextView) bindings[1]
            , (RoundConstraintLayout) bindings[21]
            , (View) bindings[26]
            , (RoundRelativeLayout) bindings[23]
            , (RoundConstraintLayout) bindings[28]
            , (LinearLayout) bindings[35]
            , (View) bindings[20]
            );
        // The tags only served to locate views during mapBindings, so each bound view's tag is
        // cleared once it is stored.
        this.btnCancel.setTag(null);
        this.btnContact.setTag(null);
        this.btnExpress.setTag(null);
        this.btnSendReceipt.setTag(null);
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.tvCustomer.setTag(null);
        this.tvOrderNo.setTag(null);
        this.tvReceAddress.setTag(null);
        this.tvReceSum.setTag(null);
        this.tvReceTele.setTag(null);
        this.tvAmount.setTag(null);
        this.tvReceiver.setTag(null);
        this.tvStatus.setTag(null);
        setRootTag(root);
        // Queues the first full pass, which runs even when no OrderInfo has been set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies inside the 0x5 mask used throughout executeBindings, so the first pass
                // binds every view, showing the null-order defaults until an order arrives.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setOrderInfo(OrderInfo OrderInfo) {
        // Changes made inside the OrderInfo after this call are not seen; the order has to be set
        // again, or invalidateAll called, to refresh the views.
        this.mOrderInfo = OrderInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners on this binding that the property with id 9 changed.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void setViewModel(OrderViewModel ViewModel) {
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a setOrderInfo arriving during the pass sets
        // fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OrderInfo orderInfo = mOrderInfo;
        // Bits 0x1 (order) and 0x4 (initial binding); the higher bits ORed into dirtyFlags below
        // never touch these two.
        long orderInfoDirty = dirtyFlags & 0x5L;
        // 1 when the order status is "2" (paid)
        int statusPaid = 0;
        String receiptText;
        String amountText;
        // status "1": waiting for payment
        boolean statusUnpaid;
        String receiverName;
        String receiverAddress;
        String expressText;
        String sumText;
        int unpaidVisibility;
        int notUnpaidVisibility;
        String memberOrderNo;
        int receiptVisibility;
        String showCreateTime;
        String orderUserCode;
        String mobileText;
        if (orderInfoDirty != 0L) {
            boolean hasCommit;
            BigDecimal amount2;
            AddressInfo addressInfo;
            BigDecimal fee;
            String status;
            String shipments;
            // A null order falls through to nulls and hasCommit false, which later renders as the
            // cancelled state with the write-receipt label and the abnormal express text.
            if (orderInfo != null) {
                memberOrderNo = orderInfo.getMemberOrderNo();
                hasCommit = orderInfo.hasCommit();
                showCreateTime = orderInfo.getShowCreateTime();
                orderUserCode = orderInfo.getOrderUserCode();
                shipments = orderInfo.isShipments();
                amount2 = orderInfo.getAmount2();
                addressInfo = orderInfo.getAddress();
                fee = orderInfo.getFee();
                status = orderInfo.getStatus();
            } else {
                status = null;
                shipments = null;
                memberOrderNo = null;
                showCreateTime = null;
                orderUserCode = null;
                amount2 = null;
                addressInfo = null;
                fee = null;
                hasCommit = false;
            }
            if (orderInfoDirty != 0L) {
                dirtyFlags |= hasCommit ? 0x10L : 0x8L;
            }
            // A committed receipt shows view_receipt on the button, otherwise write_receipt.
            receiptText = btnSendReceipt.getResources().getString(hasCommit ? R.string.view_receipt : R.string.write_receipt);
            // Only the exact string "0" counts as normal shipping; null or any other value picks
            // exp_err below.
            boolean expressNormal = "0".equals(shipments);
            amountText = MoneyFormatter.format(amount2);
            String feeText = MoneyFormatter.format(fee);
            // Status is compared as text: "1" is unpaid and "2" is paid, and every other value,
            // null included, matches neither.
            statusUnpaid = "1".equals(status);
            int paid = "2".equals(status) ? 1 : 0;
            if ((dirtyFlags & 0x5L) != 0L) {
                dirtyFlags |= expressNormal ? 0x40000L : 0x20000L;
            }
            // Of the bits ORed in this block, 0x20, 0x80 and 0x800000 are the ones read later to
            // decide whether to resolve the done-state icon, pay text and status text, and all
            // three are set only when the status is not "1".
            if ((dirtyFlags & 0x5L) != 0L) {
                if (statusUnpaid) {
                    dirtyFlags = dirtyFlags | 0x40L | 0x100L | 0x1000L | 0x1000000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x20L | 0x80L | 0x800L | 0x800000L;
                }
            }
            if ((dirtyFlags & 0x800000L) != 0L) {
                dirtyFlags |= paid != 0 ? 0x400L : 0x200L;
            }
            if ((dirtyFlags & 0x5L) != 0L) {
                dirtyFlags |= paid != 0 ? 0x4000L : 0x2000L;
            }
            if ((dirtyFlags & 0x80L) != 0L) {
                dirtyFlags |= paid != 0 ? 0x10000L : 0x8000L;
            }
            if ((dirtyFlags & 0x20L) != 0L) {
                dirtyFlags |= paid != 0 ? 0x100000L : 0x80000L;
            }
            String mobile;
            // A missing address leaves receiver name, address and mobile null, and the null mobile
            // is still passed through FormatUtils.formatMobile.
            if (addressInfo != null) {
                receiverName = addressInfo.getLastName();
                receiverAddress = addressInfo.getAddress();
                mobile = addressInfo.getMobiletele();
            } else {
                receiverName = null;
                receiverAddress = null;
                mobile = null;
            }
            Resources expressResources;
            int expressTextId;
            if (expressNormal) {
                expressResources = mboundView11.getResources();
                expressTextId = R.string.exp_normal;
            } else {
                expressResources = mboundView11.getResources();
                expressTextId = R.string.exp_err;
            }
            expressText = expressResources.getString(expressTextId);
            // The fee, formatted by MoneyFormatter, fills the count_contians_exp format string for
            // the sum line.
            sumText = tvReceSum.getResources().getString(R.string.count_contians_exp, feeText);
            if (statusUnpaid) {
                // Contact and express are shown only for status "1".
                unpaidVisibility = View.VISIBLE;
            } else {
                unpaidVisibility = View.GONE;
            }
            boolean notUnpaid = !statusUnpaid;
            // The receipt button shows only for status "2"; unpaid and cancelled orders hide it.
            receiptVisibility = paid != 0 ? View.VISIBLE : View.GONE;
            mobileText = FormatUtils.formatMobile(mobile);
            if ((dirtyFlags & 0x5L) != 0L) {
                dirtyFlags |= notUnpaid ? 0x400000L : 0x200000L;
            }
            // The cancel button shows for every status except "1", the reverse of contact and
            // express.
            notUnpaidVisibility = notUnpaid ? View.VISIBLE : View.GONE;
            statusPaid = paid;
        } else {
            // These defaults are never applied: the view updates below test the same 0x5 bits, so
            // with orderInfoDirty at zero they are skipped too.
            mobileText = null;
            sumText = null;
            receiptText = null;
            expressText = null;
            amountText = null;
            receiverName = null;
            receiverAddress = null;
            memberOrderNo = null;
            showCreateTime = null;
            orderUserCode = null;
            receiptVisibility = 0;
            unpaidVisibility = 0;
            notUnpaidVisibility = 0;
            statusUnpaid = false;
        }
        String statusDoneText;
        // Reached only for statuses other than "1". For status "3", paid is 0, so the text is
        // is_cancel; for "2" it is has_pay.
        if ((dirtyFlags & 0x800000L) != 0L) {
            statusDoneText = tvStatus.getResources().getString(statusPaid == 0 ? R.string.is_cancel : R.string.has_pay);
        } else {
            statusDoneText = null;
        }
        String payDoneText;
        // Same choice as the status text, resolved against mboundView9's resources.
        if ((dirtyFlags & 0x80L) != 0L) {
            Resources payResources;
            int payTextId;
            if (statusPaid != 0) {
                payResources = mboundView9.getResources();
                payTextId = R.string.has_pay;
            } else {
                payResources = mboundView9.getResources();
                payTextId = R.string.is_cancel;
            }
            payDoneText = payResources.getString(payTextId);
        } else {
            payDoneText = null;
        }
        Drawable statusDoneIcon;
        // Paid orders get the order_finish icon and other non-unpaid orders the order_cancel icon.
        if ((dirtyFlags & 0x20L) != 0L) {
            if (statusPaid != 0) {
                statusDoneIcon = AppCompatResources.getDrawable(tvStatus.getContext(), R.drawable.order_finish);
            } else {
                statusDoneIcon = AppCompatResources.getDrawable(tvStatus.getContext(), R.drawable.order_cancel);
            }
        } else {
            statusDoneIcon = null;
        }
        long bindDirty = dirtyFlags & 0x5L;
        String payText;
        Drawable statusIcon;
        String statusText;
        // Unpaid orders take order_dzf and the not_pay text directly. For status "1" the done
        // values stay null because their gating bits were never set, but the unpaid branch wins in
        // each of these three choices.
        if (bindDirty != 0L) {
            statusIcon = statusUnpaid ? AppCompatResources.getDrawable(tvStatus.getContext(), R.drawable.order_dzf) : statusDoneIcon;
            payText = statusUnpaid ? mboundView9.getResources().getString(R.string.not_pay) : payDoneText;
            statusText = statusUnpaid ? tvStatus.getResources().getString(R.string.not_pay) : statusDoneText;
        } else {
            payText = null;
            statusText = null;
            statusIcon = null;
        }
        if (bindDirty != 0L) {
            // Each view is written in this single block, so a change to any order value refreshes
            // the whole screen.
            this.btnCancel.setVisibility(notUnpaidVisibility);
            this.btnContact.setVisibility(unpaidVisibility);
            this.btnExpress.setVisibility(unpaidVisibility);
            this.btnSendReceipt.setVisibility(receiptVisibility);
            TextViewBindingAdapter.setText(this.btnSendReceipt, receiptText);
            TextViewBindingAdapter.setText(this.mboundView10, showCreateTime);
            TextViewBindingAdapter.setText(this.mboundView11, expressText);
            TextViewBindingAdapter.setText(this.mboundView9, payText);
            TextViewBindingAdapter.setText(this.tvCustomer, orderUserCode);
            TextViewBindingAdapter.setText(this.tvOrderNo, memberOrderNo);
            TextViewBindingAdapter.setText(this.tvReceAddress, receiverAddress);
            TextViewBindingAdapter.setText(this.tvReceSum, sumText);
            TextViewBindingAdapter.setText(this.tvReceTele, mobileText);
            // The amount, formatted by MoneyFormatter, goes to PriceSpanner with the money_unit
            // and va_ratio strings and true.
            PriceSpanner.apply(this.tvAmount, this.tvAmount.getResources().getString(R.string.money_unit), amountText,
                    this.tvAmount.getResources().getString(R.string.va_ratio), true);
            TextViewBindingAdapter.setText(this.tvReceiver, receiverName);
            TextViewBindingAdapter.setText(this.tvStatus, statusText);
            // The status icon is set as the left drawable of the status text.
            TextViewBindingAdapter.setDrawableLeft(this.tvStatus, statusIcon);
        }
    }
    // flag mapping
        // flag 0 (0x1L): orderInfo
        // flag 2 (0x4L): initial binding
}
