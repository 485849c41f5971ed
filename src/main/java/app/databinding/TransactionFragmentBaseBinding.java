/*
 * Keeps the views of the withdrawal screen and the TxViewModel bound to them, for a subclass that
 * does the binding. The constructor stores each view once in a final field. setViewModel is
 * abstract. getViewModel returns the public mViewModel field, which is null until something stores
 * into it.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ralvanix.widget.CenterTitleToolbar;
import com.ralvanix.widget.common.EyeEditText;
import com.braberen.xls.vm.TxViewModel;

/**
 * The withdrawal screen (layout/frg_tx): the amount and password inputs, the fee list and the
 * TxViewModel they are bound to.
 */
public abstract class TransactionFragmentBaseBinding extends ViewDataBinding {
  public final AppBarLayout appBarLayout;

  public final CoordinatorLayout rootLayout;

  public final EditText amountInput;

  public final EyeEditText passwordInput;

  public final RecyclerView recyclerView;

  public final TextView textView79;

  public final TextView textView80;

  public final CenterTitleToolbar toolbar;

  public final CollapsingToolbarLayout toolbarLayout;

  public final View view8;

  /**
   * Public and not final, so it can be read or replaced without the setter. Assigning it directly
   * does not run setViewModel, so none of the subclass's binding work happens.
   */
  public TxViewModel mViewModel;

  public TransactionFragmentBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, CoordinatorLayout rootLayout, EditText amountInput,
      EyeEditText passwordInput, RecyclerView recyclerView, TextView textView79,
      TextView textView80, CenterTitleToolbar toolbar, CollapsingToolbarLayout toolbarLayout,
      View view8) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.rootLayout = rootLayout;
    this.amountInput = amountInput;
    this.passwordInput = passwordInput;
    this.recyclerView = recyclerView;
    this.textView79 = textView79;
    this.textView80 = textView80;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
    this.view8 = view8;
  }

  /**
   * The subclass decides what binding is done with the model. getViewModel only reads mViewModel
   * and sees a new model only if the implementation stores it there.
   */
  public abstract void setViewModel(TxViewModel viewModel);

  public TxViewModel getViewModel() {
    return mViewModel;
  }
}
