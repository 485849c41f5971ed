/*
 * Abstract base for a receipt detail screen: a submit button and ten TextViews, receiptNo through
 * receiptOperator, driven by a ReceiptInfoViewModel in mViewModel. The constructor receives
 * twenty-two views in a fixed order and keeps twelve. The app bar, LinearLayout, numbered label
 * TextViews, toolbar and collapsing layout are passed but dropped. Subclasses implement
 * setViewModel. Unlike ForgetPwdBinding, there is no getter, so the model can be reached only
 * through the public field.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ReceiptInfoBinding extends ViewDataBinding {
    // views
    public final com.ralvanix.widget.common.round.RoundButton submitButton;
    public final androidx.coordinatorlayout.widget.CoordinatorLayout rootLayout;
    public final android.widget.TextView receiptNo;
    public final android.widget.TextView receiptDate;
    public final android.widget.TextView receiptStatus;
    public final android.widget.TextView receiptTitle;
    public final android.widget.TextView receiptAmount;
    public final android.widget.TextView receiptTax;
    public final android.widget.TextView receiptTotal;
    public final android.widget.TextView receiptRemark;
    public final android.widget.TextView receiptType;
    public final android.widget.TextView receiptOperator;
    // variables
    public com.braberen.xls.vm.ReceiptInfoViewModel mViewModel;

    /**
     * Label TextViews sit between the kept ones; for example, textView13 comes just before
     * receiptDate. Adding or removing a view therefore shifts every later argument in the subclass
     * call.
     */
    public ReceiptInfoBinding(Object bindingComponent, View root, int localFieldCount
        , com.google.android.material.appbar.AppBarLayout appBarLayout
        , com.ralvanix.widget.common.round.RoundButton submitButton
        , androidx.coordinatorlayout.widget.CoordinatorLayout rootLayout
        , android.widget.LinearLayout ll
        , android.widget.TextView textView10
        , android.widget.TextView receiptNo
        , android.widget.TextView textView13
        , android.widget.TextView receiptDate
        , android.widget.TextView receiptStatus
        , android.widget.TextView textView14
        , android.widget.TextView textView15
        , android.widget.TextView textView17
        , android.widget.TextView receiptTitle
        , android.widget.TextView textView24
        , android.widget.TextView receiptAmount
        , android.widget.TextView receiptTax
        , android.widget.TextView receiptTotal
        , android.widget.TextView receiptRemark
        , android.widget.TextView receiptType
        , android.widget.TextView receiptOperator
        , com.ralvanix.widget.CenterTitleToolbar toolbar
        , com.google.android.material.appbar.CollapsingToolbarLayout toolbarLayout
        ) {
        super(bindingComponent, root, localFieldCount);
        this.submitButton = submitButton;
        this.rootLayout = rootLayout;
        this.receiptNo = receiptNo;
        this.receiptDate = receiptDate;
        this.receiptStatus = receiptStatus;
        this.receiptTitle = receiptTitle;
        this.receiptAmount = receiptAmount;
        this.receiptTax = receiptTax;
        this.receiptTotal = receiptTotal;
        this.receiptRemark = receiptRemark;
        this.receiptType = receiptType;
        this.receiptOperator = receiptOperator;
    }
    public abstract void setViewModel(com.braberen.xls.vm.ReceiptInfoViewModel ViewModel);
}
