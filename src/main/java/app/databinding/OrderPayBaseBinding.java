/*
 * Abstract binding base that stores final references to a coordinator layout, the amount, IMEI,
 * order number and fee label text views, a round submit view and five tip text views, together
 * with a mutable OrderPayViewModel field. Subclasses supply the layout's views through the
 * constructor, which forwards the binding component, root and local field count to ViewDataBinding
 * before assigning the fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ralvanix.widget.CenterTitleToolbar;
import com.ralvanix.widget.common.round.RoundTextView;
import com.braberen.xls.vm.OrderPayViewModel;

public abstract class OrderPayBaseBinding extends ViewDataBinding {
  /**
   * Public and non-final; it is null until something assigns it, for example a subclass's
   * setViewModel.
   */
  public OrderPayViewModel mViewModel;

  public final CoordinatorLayout coordinatorLayout;

  public final TextView labelFee3;

  public final TextView tvAmount;

  public final TextView tvIMEI;

  public final TextView tvOrderNo;

  public final RoundTextView tvSubmit;

  public final TextView tvTip1;

  public final TextView tvTip2;

  public final TextView tvTip3;

  public final TextView tvTip4;

  public final TextView tvTip5;

  public OrderPayBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout,
      CoordinatorLayout coordinatorLayout,
      ImageView ivAli, ImageView ivInfo,
      ImageView ivUnion, ImageView ivWX, ImageView ivYCT,
      TextView labelFee2, TextView labelFee3,
      CenterTitleToolbar toolbar,
      CollapsingToolbarLayout toolbarLayout,
      TextView tvAmount, TextView tvIMEI,
      TextView tvOrderNo, RoundTextView tvSubmit,
      TextView tvPrice3, TextView tvTip1,
      TextView tvTip2, TextView tvTip3, TextView tvTip4,
      TextView tvTip5, View view4) {
    // The super call must come first, so the view fields are assigned only after ViewDataBinding
    // has taken the root.
    super(_bindingComponent, _root, _localFieldCount);
    this.coordinatorLayout = coordinatorLayout;
    this.labelFee3 = labelFee3;
    this.tvAmount = tvAmount;
    this.tvIMEI = tvIMEI;
    this.tvOrderNo = tvOrderNo;
    this.tvSubmit = tvSubmit;
    this.tvTip1 = tvTip1;
    this.tvTip2 = tvTip2;
    this.tvTip3 = tvTip3;
    this.tvTip4 = tvTip4;
    this.tvTip5 = tvTip5;
  }

  /**
   * Left to subclasses; this class never reads mViewModel itself.
   */
  public abstract void setViewModel(OrderPayViewModel viewModel);
}
