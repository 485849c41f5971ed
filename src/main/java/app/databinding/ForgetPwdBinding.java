/*
 * Abstract base for a form with phone, code, password and confirm inputs and a submit button,
 * driven by a ForgetPwdViewModel held in mViewModel. The constructor takes fifteen views but keeps
 * six as fields. The app bar, toolbar, label TextViews and the four plain View arguments are
 * dropped, so code that needs them must look them up from the root. Subclasses implement
 * setViewModel, and getViewModel returns the stored model, null until a subclass stores one.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ForgetPwdBinding extends ViewDataBinding {
    // views
    public final android.widget.Button submitButton;
    public final androidx.coordinatorlayout.widget.CoordinatorLayout rootLayout;
    public final com.ralvanix.widget.common.ClearEditText phoneInput;
    public final com.ralvanix.widget.common.EyeEditText passwordInput;
    public final com.ralvanix.widget.common.EyeEditText confirmInput;
    public final com.ralvanix.widget.common.ClearEditText codeInput;
    // variables
    public com.braberen.xls.vm.ForgetPwdViewModel mViewModel;

    /**
     * The inputs arrive in the order phone, password, confirm, code, which is not the order of the
     * fields above.
     */
    public ForgetPwdBinding(Object bindingComponent, View root, int localFieldCount
        , com.google.android.material.appbar.AppBarLayout appBarLayout
        , android.widget.Button submitButton
        , androidx.coordinatorlayout.widget.CoordinatorLayout rootLayout
        , com.ralvanix.widget.common.ClearEditText phoneInput
        , com.ralvanix.widget.common.EyeEditText passwordInput
        , com.ralvanix.widget.common.EyeEditText confirmInput
        , com.ralvanix.widget.common.ClearEditText codeInput
        , android.widget.TextView textView11
        , android.widget.TextView textView12
        , com.ralvanix.widget.CenterTitleToolbar toolbar
        , com.google.android.material.appbar.CollapsingToolbarLayout toolbarLayout
        , android.view.View passwordView
        , android.view.View confirmView
        , android.view.View codeView
        , android.view.View phoneView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.submitButton = submitButton;
        this.rootLayout = rootLayout;
        this.phoneInput = phoneInput;
        this.passwordInput = passwordInput;
        this.confirmInput = confirmInput;
        this.codeInput = codeInput;
    }
    public abstract void setViewModel(com.braberen.xls.vm.ForgetPwdViewModel ViewModel);

    public com.braberen.xls.vm.ForgetPwdViewModel getViewModel() {
        return mViewModel;
    }
}
