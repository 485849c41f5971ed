/*
 * Declares every view of the order detail screen that a concrete binding finds by id, along with
 * the order and the OrderViewModel it binds them from. The subclass maps the layout, casts each
 * view and passes them to the constructor in a fixed order; this class only stores them. Both
 * setters are left to the subclass. getOrderInfo returns mOrderInfo unchanged, so it is null until
 * something assigns it.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ralvanix.widget.CenterTitleToolbar;
import com.ralvanix.widget.common.round.RoundButton;
import com.ralvanix.widget.common.round.RoundConstraintLayout;
import com.ralvanix.widget.common.round.RoundRelativeLayout;
import com.braberen.xls.model.bean.OrderInfo;
import com.braberen.xls.vm.OrderViewModel;

/**
 * Base of the order detail binding (layout/frg_order): its views and the order it shows.
 */
public abstract class OrderDetailBaseBinding extends ViewDataBinding {
    /**
     * Every view field is final and assigned once in the constructor. A view added to the layout
     * therefore needs a field, a constructor parameter and an assignment here, all in step.
     */
    public final AppBarLayout appbar;
    public final RoundButton btnCancel;
    public final RoundButton btnContact;
    public final RoundButton btnExpress;
    public final RoundButton btnSendReceipt;
    public final ImageView ivLogo;
    public final RecyclerView recyclerView;
    public final NestedScrollView srcollView;
    public final TextView textView28;
    public final TextView textView36;
    public final TextView textView39;
    public final TextView textView50;
    public final TextView textView52;
    public final TextView textView54;
    public final TextView tvReceiver;
    public final TextView tvReceTele;
    public final CenterTitleToolbar toolbar;
    public final CollapsingToolbarLayout toolbarLayout;
    public final TextView tvAmount;
    public final TextView tvCustomer;
    public final TextView tvMemoTip;
    public final TextView tvOrderNo;
    public final TextView tvReceAddress;
    public final TextView tvReceSum;
    public final TextView tvProductFlag;
    public final TextView tvStatus;
    public final RoundConstraintLayout view1;
    public final View view2;
    public final RoundRelativeLayout view3;
    public final RoundConstraintLayout view4;
    public final LinearLayout viewOpea;
    public final View viewTop;

    /**
     * Both variables are public and not final, so code can read or assign them directly without
     * going through the abstract setters.
     */
    public OrderInfo mOrderInfo;
    public OrderViewModel mViewModel;

    /**
     * The parameter order must match the subclass's bindings-array casts.
     */
    public OrderDetailBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppBarLayout appbar, RoundButton btnCancel, RoundButton btnContact, RoundButton btnExpress,
            RoundButton btnSendReceipt, ImageView ivLogo, RecyclerView recyclerView, NestedScrollView srcollView,
            TextView textView28, TextView textView36, TextView textView39, TextView textView50,
            TextView textView52, TextView textView54, TextView tvReceiver, TextView tvReceTele,
            CenterTitleToolbar toolbar, CollapsingToolbarLayout toolbarLayout, TextView tvAmount,
            TextView tvCustomer, TextView tvMemoTip, TextView tvOrderNo, TextView tvReceAddress,
            TextView tvReceSum, TextView tvProductFlag, TextView tvStatus, RoundConstraintLayout view1,
            View view2, RoundRelativeLayout view3, RoundConstraintLayout view4, LinearLayout viewOpea,
            View viewTop) {
        // _localFieldCount goes straight to ViewDataBinding, which sizes its observable field
        // slots with it; the subclass chooses the count.
        super(_bindingComponent, _root, _localFieldCount);
        this.appbar = appbar;
        this.btnCancel = btnCancel;
        this.btnContact = btnContact;
        this.btnExpress = btnExpress;
        this.btnSendReceipt = btnSendReceipt;
        this.ivLogo = ivLogo;
        this.recyclerView = recyclerView;
        this.srcollView = srcollView;
        this.textView28 = textView28;
        this.textView36 = textView36;
        this.textView39 = textView39;
        this.textView50 = textView50;
        this.textView52 = textView52;
        this.textView54 = textView54;
        this.tvReceiver = tvReceiver;
        this.tvReceTele = tvReceTele;
        this.toolbar = toolbar;
        this.toolbarLayout = toolbarLayout;
        this.tvAmount = tvAmount;
        this.tvCustomer = tvCustomer;
        this.tvMemoTip = tvMemoTip;
        this.tvOrderNo = tvOrderNo;
        this.tvReceAddress = tvReceAddress;
        this.tvReceSum = tvReceSum;
        this.tvProductFlag = tvProductFlag;
        this.tvStatus = tvStatus;
        this.view1 = view1;
        this.view2 = view2;
        this.view3 = view3;
        this.view4 = view4;
        this.viewOpea = viewOpea;
        this.viewTop = viewTop;
    }

    /**
     * Returns the stored reference itself, with no check and no copy.
     */
    public OrderInfo getOrderInfo() {
        return mOrderInfo;
    }

    /**
     * The subclass decides how a new order reaches the views and whether it triggers a rebind.
     */
    public abstract void setOrderInfo(OrderInfo orderInfo);

    /**
     * Left to the subclass, like setOrderInfo. mViewModel is the field it can store the model in.
     */
    public abstract void setViewModel(OrderViewModel viewModel);
}
