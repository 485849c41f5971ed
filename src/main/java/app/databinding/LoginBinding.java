/*
 * Keeps the login screen's views and a LoginViewModel in step through a bit mask of pending work.
 * Setting the view model, or a registered ObservableField firing, ORs a bit into mDirtyFlags and
 * asks for a rebind. executeBindings then takes and clears the mask, rereads only the values whose
 * bits are set and pushes them into the views. Edits in the account and password fields flow back
 * through the two InverseBindingListener fields, and all three click listeners end in
 * _internalCallbackOnClick, which picks register, forgetPassword or login by source id.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.ui.TextSpanUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ralvanix.widget.CenterTitleToolbar;
import com.ralvanix.widget.common.ClearEditText;
import com.ralvanix.widget.common.EyeEditText;
import com.braberen.xls.R;
import com.braberen.xls.vm.LoginViewModel;

/**
 * Binds the login layout to a LoginViewModel. Account and password text is two-way, the
 * loginEnabled value enables the login button, and the three click callbacks go through
 * _internalCallbackOnClick by source id.
 */
public class LoginBinding extends app.databinding.LoginBaseBinding implements app.generated.callback.OnClickListener.Listener {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps ids of views that have no binding expression to their slot in the bindings array so
     * mapBindings can place them; slots 6, 7 and 8 are the ones the constructor casts to the app
     * bar, the collapsing layout and the toolbar.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBarLayout, 6);
        sViewsWithIds.put(R.id.toolbarLayout, 7);
        sViewsWithIds.put(R.id.toolbar, 8);
    }
    // views
    public final TextView mboundView1;
    /**
     * mboundView4 reaches forgetPassword through mCallback3, and mboundView5 is the button that
     * calls login through mCallback4 and whose enabled state follows loginEnabled.
     */
    public final TextView mboundView4;
    public final Button mboundView5;
    /**
     * Each callback field's suffix is one more than its source id: mCallback4 uses 3, mCallback2
     * uses 1 and mCallback3 uses 2, as set in the constructor.
     */
    public final View.OnClickListener mCallback4;
    public final View.OnClickListener mCallback2;
    public final View.OnClickListener mCallback3;
    // listeners
    public InverseBindingListener accountFieldandroidTextAttrChanged = new InverseBindingListener() {
        // Installed as the account field's text watcher on the pass that sees bit 0x10; each edit
        // stores the view's text in viewModel.account, which notifies the registration from
        // executeBindings and marks bit 0x1 dirty.
        @Override
        public void onChange() {
            // Writes the edited account text back into the view model
            String callbackArg_0 = TextViewBindingAdapter.getTextString(accountField);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.account
            ObservableField<String> viewModelAccount = null;
            // viewModel.account != null
            boolean viewModelAccountJavaLangObjectNull = false;
            // Reading mViewModel once keeps the null check and the write on the same instance.
            LoginViewModel viewModel = mViewModel;

            // With no view model, or a view model whose account field is null, the edit is dropped
            // and the text lives only in the view.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelAccount = viewModel.getAccount();

                viewModelAccountJavaLangObjectNull = (viewModelAccount) != (null);
                if (viewModelAccountJavaLangObjectNull) {
                    viewModelAccount.set(callbackArg_0);
                }
            }
        }
    };
    public InverseBindingListener passwordFieldandroidTextAttrChanged = new InverseBindingListener() {
        // Same path as the account listener, writing the password view's text into
        // viewModel.password and dropping it when either is null.
        @Override
        public void onChange() {
            // Writes the edited password text back into the view model
            String callbackArg_0 = TextViewBindingAdapter.getTextString(passwordField);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.password
            ObservableField<String> viewModelPassword = null;
            LoginViewModel viewModel = mViewModel;
            // viewModel.password != null
            boolean viewModelPasswordJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelPassword = viewModel.getPassword();

                viewModelPasswordJavaLangObjectNull = (viewModelPassword) != (null);
                if (viewModelPasswordJavaLangObjectNull) {
                    viewModelPassword.set(callbackArg_0);
                }
            }
        }
    };
    /**
     * Starting at -1, with every bit set, makes hasPendingBindings true until the constructor's
     * invalidateAll replaces the mask with 0x10.
     */
    public long mDirtyFlags = -1L;

    public LoginBinding(DataBindingComponent bindingComponent, View root) {
        // Nine slots, 0 to 8, cover the views indexed in the constructor, including the three
        // found by id through sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public LoginBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of local observable ids this binding can register, 0 to 2, matching the
        // cases in onFieldChange.
        super(bindingComponent, root, 3
            , (AppBarLayout) bindings[6]
            , (CoordinatorLayout) bindings[0]
            , (ClearEditText) bindings[2]
            , (EyeEditText) bindings[3]
            , (CenterTitleToolbar) bindings[8]
            , (CollapsingToolbarLayout) bindings[7]
            );
        // The tags only served to locate views during mapBindings, so each bound view's tag is
        // cleared once it is stored.
        this.coordinatorLayout.setTag(null);
        this.accountField.setTag(null);
        this.passwordField.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (Button) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new app.generated.callback.OnClickListener(this, 3);
        mCallback2 = new app.generated.callback.OnClickListener(this, 1);
        mCallback3 = new app.generated.callback.OnClickListener(this, 2);
        // The first pass must carry bit 0x10, otherwise the text watchers, the clickable tip and
        // the click listeners are never installed.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR; 0x10 lies inside every mask executeBindings tests
                // (0x19, 0x1a, 0x1c, 0x1f), so all values are reread.
                mDirtyFlags = 0x10L;
        }
        // requestRebind schedules executeBindings for later instead of running it here.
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
    public void setViewModel(LoginViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 is contained in all three field masks, so swapping the view model rereads and
            // re-registers account, loginEnabled and password together.
            mDirtyFlags |= 0x8L;
        }
        // Tells listeners on this binding that the property with id 26 changed.
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    /**
     * Returns false for every id, so the view model can only be supplied through setViewModel.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the first argument passed to updateRegistration: 0 is account, 1 is
        // loginEnabled, 2 is password. Any other id returns false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeAccountField((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelLoginEnabled((ObservableField<Boolean>) object, fieldId);
            case 2 :
                return onChangePasswordField((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeAccountField(ObservableField<String> AccountField, int fieldId) {
        // fieldId 0 is the whole-value change an ObservableField reports on set; any other id
        // leaves the mask alone and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelLoginEnabled(ObservableField<Boolean> ViewModelLoginEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangePasswordField(ObservableField<String> PasswordField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a change arriving during the pass sets fresh
        // bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String accountFieldJavaLangStringGet = null;
        boolean viewModelLoginEnabledGet = false;
        ObservableField<Boolean> viewModelLoginEnabled = null;
        ObservableField<String> viewModelAccount = null;
        ObservableField<String> viewModelPassword = null;
        String passwordFieldJavaLangStringGet = null;
        LoginViewModel viewModel = mViewModel;

        // 0x1f is the union of all five bits.
        if ((dirtyFlags & 0x1fL) != 0) {
            // 0x19 is account, view model and initial binding. After setViewModel the mask is 0x8,
            // which meets 0x19, so account is reread; after only a loginEnabled change the mask is
            // 0x2 and this block is skipped.
            if ((dirtyFlags & 0x19L) != 0) {
                if (viewModel != null) {
                    // read viewModel.account
                    viewModelAccount = viewModel.getAccount();
                }
                // Moves the id 0 listener to the current account field, or drops it when the field
                // is null, so only the live field can dirty bit 0x1.
                updateRegistration(0, viewModelAccount);

                if (viewModelAccount != null) {
                    // read viewModel.account.get()
                    accountFieldJavaLangStringGet = viewModelAccount.get();
                }
            }
            // 0x1a is loginEnabled, view model and initial binding.
            if ((dirtyFlags & 0x1aL) != 0) {
                if (viewModel != null) {
                    // read viewModel.loginEnabled
                    viewModelLoginEnabled = viewModel.getLoginEnabled();
                }
                // safeUnbox turns a null field or null value into false, so the login button is
                // disabled without a view model.
                updateRegistration(1, viewModelLoginEnabled);

                // read safeUnbox(viewModel.loginEnabled.get())
                viewModelLoginEnabledGet = ViewDataBinding.safeUnbox(viewModelLoginEnabled != null ? viewModelLoginEnabled.get() : null);
            }
            // 0x1c is password, view model and initial binding.
            if ((dirtyFlags & 0x1cL) != 0) {
                if (viewModel != null) {
                    // read viewModel.password
                    viewModelPassword = viewModel.getPassword();
                }
                updateRegistration(2, viewModelPassword);

                if (viewModelPassword != null) {
                    // read viewModel.password.get()
                    passwordFieldJavaLangStringGet = viewModelPassword.get();
                }
            }
        }
        // Runs under the same bits that read the account, so a missing view model or field clears
        // the text to null.
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.accountField, accountFieldJavaLangStringGet);
        }
        // Only invalidateAll sets 0x10, so the watchers, the clickable tip and the click listeners
        // are installed on that pass alone.
        if ((dirtyFlags & 0x10L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.accountField, null, null, null, accountFieldandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.passwordField, null, null, null, passwordFieldandroidTextAttrChanged);
            // Passes the tip and register strings, a color from R.color.xy as a ColorStateList,
            // and mCallback2, whose source id 1 leads to register.
            TextSpanUtils.setClickableText(this.mboundView1, this.mboundView1.getResources().getString(R.string.login_tip), this.mboundView1.getResources().getString(R.string.register), androidx.databinding.adapters.Converters.convertColorToColorStateList(ViewDataBinding.getColorFromResource(this.mboundView1, R.color.xy)), mCallback2);
            this.mboundView4.setOnClickListener(mCallback3);
            this.mboundView5.setOnClickListener(mCallback4);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            TextViewBindingAdapter.setText(this.passwordField, passwordFieldJavaLangStringGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // Enabled state follows viewModel.loginEnabled, rebound whenever 0x2, 0x8 or 0x10 is
            // set.
            this.mboundView5.setEnabled(viewModelLoginEnabledGet);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // Each branch checks the view model, so clicks before setViewModel, or after it is set to
        // null, do nothing.
        LoginViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        switch(sourceId) {
            case 1: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.register();
                }
                break;
            }
            case 3: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.login();
                }
                break;
            }
            case 2: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.forgetPassword();
                }
                break;
            }
        }
    }
    // flag mapping
        // flag 0 (0x1L): viewModel.account
        // flag 1 (0x2L): viewModel.loginEnabled
        // flag 2 (0x4L): viewModel.password
        // flag 3 (0x8L): viewModel
        // flag 4 (0x10L): initial binding
}
