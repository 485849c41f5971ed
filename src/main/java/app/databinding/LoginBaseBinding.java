/*
 * Holds the login screen's app bar, account and password fields and toolbar, which a subclass
 * constructor passes in, plus the LoginViewModel that the subclass binds them to. setViewModel is
 * left to the subclass. getViewModel returns the public mViewModel field as is, so it is null
 * until something assigns it.
 */
package app.databinding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ralvanix.widget.CenterTitleToolbar;
import com.ralvanix.widget.common.ClearEditText;
import com.ralvanix.widget.common.EyeEditText;
import com.braberen.xls.vm.LoginViewModel;

/**
 * Views and variable of layout/frg_login; LoginBinding binds them.
 */
public abstract class LoginBaseBinding extends ViewDataBinding {
    public final AppBarLayout appBarLayout;
    public final CoordinatorLayout coordinatorLayout;
    public final ClearEditText accountField;
    public final EyeEditText passwordField;
    public final CenterTitleToolbar toolbar;
    public final CollapsingToolbarLayout toolbarLayout;
    public LoginViewModel mViewModel;

    /**
     * The views arrive already found and cast by the subclass; this constructor only stores them.
     */
    public LoginBaseBinding(Object bindingComponent, View root, int localFieldCount,
            AppBarLayout appBarLayout, CoordinatorLayout coordinatorLayout, ClearEditText accountField,
            EyeEditText passwordField, CenterTitleToolbar toolbar, CollapsingToolbarLayout toolbarLayout) {
        // The subclass chooses localFieldCount, the number of observable slots the base class will
        // track.
        super(bindingComponent, root, localFieldCount);
        this.appBarLayout = appBarLayout;
        this.coordinatorLayout = coordinatorLayout;
        this.accountField = accountField;
        this.passwordField = passwordField;
        this.toolbar = toolbar;
        this.toolbarLayout = toolbarLayout;
    }

    public abstract void setViewModel(LoginViewModel viewModel);

    public LoginViewModel getViewModel() {
        return mViewModel;
    }
}
