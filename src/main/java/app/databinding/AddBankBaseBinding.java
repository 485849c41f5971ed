/*
 * Abstract base for a data-binding class that keeps final references to an app bar, a save button,
 * a coordinator layout, a toolbar and three text views, plus mutable view model and mode fields.
 * The constructor forwards the binding component, root and local field count to ViewDataBinding
 * before assigning the views. Subclasses supply the two setters, and the getters here simply
 * return the stored fields.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ralvanix.widget.CenterTitleToolbar;
import com.ralvanix.widget.common.round.RoundButton;
import com.braberen.xls.vm.AddBankViewModel;

public abstract class AddBankBaseBinding extends ViewDataBinding {
  public final AppBarLayout appbar;

  public final RoundButton saveButton;

  public final CoordinatorLayout coordinatorLayout;

  public final CenterTitleToolbar toolbar;

  public final TextView tvSelectCityReadonly;

  public final TextView statusText;

  public final TextView statusTipText;

  /**
   * Read back by getViewModel; it stays null until something assigns it, such as a subclass's
   * setViewModel.
   */
  public AddBankViewModel mViewModel;

  /**
   * Boxed, so an unset mode reads as null from getMode rather than 0.
   */
  public Integer mMode;

  public AddBankBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout,
      RoundButton saveButton,
      CoordinatorLayout coordinatorLayout,
      CenterTitleToolbar toolbar,
      CollapsingToolbarLayout toolbarLayout,
      TextView tvSelectCityReadonly, TextView statusText,
      TextView statusTipText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appBarLayout;
    this.saveButton = saveButton;
    this.coordinatorLayout = coordinatorLayout;
    this.toolbar = toolbar;
    this.tvSelectCityReadonly = tvSelectCityReadonly;
    this.statusText = statusText;
    this.statusTipText = statusTipText;
  }

  /**
   * Left to subclasses; the getters below read mMode and mViewModel directly, so a setter that
   * does not store into those fields leaves the getters returning null.
   */
  public abstract void setMode(Integer mode);

  public abstract void setViewModel(AddBankViewModel viewModel);

  public Integer getMode() {
    return mMode;
  }

  public AddBankViewModel getViewModel() {
    return mViewModel;
  }
}
