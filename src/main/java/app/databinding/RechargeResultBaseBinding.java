/*
 * Keeps the views of the recharge result screen and its one variable, mSuccess, for a subclass to
 * bind. Each view is stored once in a final field. setSuccess is abstract, and getSuccess returns
 * mSuccess unchanged.
 */
package app.databinding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ralvanix.widget.CenterTitleToolbar;
import com.ralvanix.widget.common.round.RoundButton;

/**
 * The recharge result (layout/frg_recharge_result): btnRechargeAgain recharges again and is shown
 * only after a failure, btnViewOrder closes the result.
 */
public abstract class RechargeResultBaseBinding extends ViewDataBinding {
  public final AppBarLayout appBarLayout;

  public final RoundButton btnRechargeAgain;

  public final RoundButton btnViewOrder;

  public final CoordinatorLayout coordinatorLayout;

  public final CenterTitleToolbar toolbar;

  public final CollapsingToolbarLayout toolbarLayout;

  /**
   * Public and boxed: it starts null, so getSuccess reports null until a value is stored. Code
   * outside the class can also write it directly.
   */
  public Boolean mSuccess;

  public RechargeResultBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, RoundButton btnRechargeAgain, RoundButton btnViewOrder,
      CoordinatorLayout coordinatorLayout, CenterTitleToolbar toolbar,
      CollapsingToolbarLayout toolbarLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.btnRechargeAgain = btnRechargeAgain;
    this.btnViewOrder = btnViewOrder;
    this.coordinatorLayout = coordinatorLayout;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
  }

  /**
   * Takes a Boolean rather than a boolean, so null can be passed as a third state besides true and
   * false.
   */
  public abstract void setSuccess(Boolean success);

  public Boolean getSuccess() {
    return mSuccess;
  }
}
