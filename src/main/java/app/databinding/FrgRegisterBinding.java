/*
 * Binds the registration form to a RegisterViewModel: four text inputs stay two-way with the view
 * model's string fields, the verify-code button shows a countdown, and three clickable views call
 * sendCode, register and login. setViewModel stores the model and schedules a pass, and
 * executeBindings registers the five ObservableFields as local fields 0 to 4 and rewrites every
 * bound view. A set() on any of those fields reaches onFieldChange, which marks that field's bit
 * so that another pass follows. Text watchers and click listeners are attached only on the initial
 * pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.braberen.xls.R;

/**
 * Binding of layout/frg_register to a RegisterViewModel: phone, verify code, password and
 * invitation code are two-way; the code button counts down; the buttons call the view model.
 */
public class FrgRegisterBinding extends ViewDataBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        // views found by id; the others carry binding_N tags
        sViewsWithIds = new SparseIntArray();
        // The toolbar views and the scan button fill slots 8 to 11 by id; slots 1 to 7 are the
        // tagged views cast in the constructor, and mapBindings gets 12 slots.
        sViewsWithIds.put(R.id.appBarLayout, 8);
        sViewsWithIds.put(R.id.toolbarLayout, 9);
        sViewsWithIds.put(R.id.toolbar, 10);
        sViewsWithIds.put(R.id.btnScan, 11);
    }
    // views
    public final com.ralvanix.widget.common.ClearEditText phoneInput;
    public final android.widget.EditText codeInput;
    public final android.widget.TextView tvGetCode;
    public final com.ralvanix.widget.common.EyeEditText passwordInput;
    public final android.widget.EditText invitationInput;
    public final android.widget.Button registerButton;
    public final android.widget.TextView tvLogin;
    public final com.google.android.material.appbar.AppBarLayout appBarLayout;
    public final com.google.android.material.appbar.CollapsingToolbarLayout toolbarLayout;
    public final com.ralvanix.widget.CenterTitleToolbar toolbar;
    public final android.widget.ImageView btnScan;
    // variables
    public com.braberen.xls.vm.RegisterViewModel mViewModel;
    // dirty bits: 0x1 viewModelPhone, 0x2 viewModelVerifyCode, 0x4 viewModelPassword, 0x8 viewModelTjUserCode, 0x10 viewModelCountDown, 0x20 viewModel, 0x40 initial binding
    public long mDirtyFlags = -1L;

    // writes the edited text of phoneInput back into the view model
    public final InverseBindingListener phoneInputAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            com.braberen.xls.vm.RegisterViewModel viewModel = mViewModel;
            ObservableField<String> field = viewModel != null ? viewModel.getPhone() : null;
            // dropped while there is no view model
            if (field != null) {
                // set() notifies this binding's registration on the phone field, so bit 0x1 is
                // marked and a later pass writes the text back.
                field.set(TextViewBindingAdapter.getTextString(phoneInput));
            }
        }
    };
    // writes the edited text of codeInput back into the view model
    public final InverseBindingListener codeInputAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            com.braberen.xls.vm.RegisterViewModel viewModel = mViewModel;
            ObservableField<String> field = viewModel != null ? viewModel.getVerifyCode() : null;
            // dropped while there is no view model
            if (field != null) {
                // Follows the same path as the phone input, marking bit 0x2 for the verify code.
                field.set(TextViewBindingAdapter.getTextString(codeInput));
            }
        }
    };
    // writes the edited text of passwordInput back into the view model
    public final InverseBindingListener passwordInputAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            com.braberen.xls.vm.RegisterViewModel viewModel = mViewModel;
            ObservableField<String> field = viewModel != null ? viewModel.getPassword() : null;
            // dropped while there is no view model
            if (field != null) {
                // Marks bit 0x4 through the registration on the password field.
                field.set(TextViewBindingAdapter.getTextString(passwordInput));
            }
        }
    };
    // writes the edited text of invitationInput back into the view model
    public final InverseBindingListener invitationInputAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            com.braberen.xls.vm.RegisterViewModel viewModel = mViewModel;
            ObservableField<String> field = viewModel != null ? viewModel.getTjUserCode() : null;
            // dropped while there is no view model
            if (field != null) {
                // Marks bit 0x8 through the registration on the tjUserCode field.
                field.set(TextViewBindingAdapter.getTextString(invitationInput));
            }
        }
    };

    public FrgRegisterBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    public FrgRegisterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observed fields, matching the registration ids 0 to 4 used in
        // executeBindings.
        super(bindingComponent, root, 5);
        this.phoneInput = (com.ralvanix.widget.common.ClearEditText) bindings[1];
        // The binding tag is cleared once the view is captured, as is done for each tagged view up
        // to tvLogin.
        this.phoneInput.setTag(null);
        this.codeInput = (android.widget.EditText) bindings[2];
        this.codeInput.setTag(null);
        this.tvGetCode = (android.widget.TextView) bindings[3];
        this.tvGetCode.setTag(null);
        this.passwordInput = (com.ralvanix.widget.common.EyeEditText) bindings[4];
        this.passwordInput.setTag(null);
        this.invitationInput = (android.widget.EditText) bindings[5];
        this.invitationInput.setTag(null);
        this.registerButton = (android.widget.Button) bindings[6];
        this.registerButton.setTag(null);
        this.tvLogin = (android.widget.TextView) bindings[7];
        this.tvLogin.setTag(null);
        this.appBarLayout = (com.google.android.material.appbar.AppBarLayout) bindings[8];
        this.toolbarLayout = (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[9];
        this.toolbar = (com.ralvanix.widget.CenterTitleToolbar) bindings[10];
        this.btnScan = (android.widget.ImageView) bindings[11];
        setRootTag(root);
        // Because this runs in the constructor, a binding that never gets a view model still
        // attaches its listeners and shows the get_verify_code text on its first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only the initial bit 0x40 is set, replacing the -1 start value, so the next pass
            // also attaches the watchers and listeners.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    public void setViewModel(com.braberen.xls.vm.RegisterViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x20 only makes the binding pending; the pass re-reads every field of the new
            // view model, whichever bits are set.
            mDirtyFlags |= 0x20L;
        }
        super.requestRebind();
    }

    public com.braberen.xls.vm.RegisterViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // local field ids are the updateRegistration ids of executeBindings; 0 is the id an
        // ObservableField reports its set() with
        if (localFieldId < 5 && fieldId == 0) {
            synchronized(this) {
                // For example, a countdown tick on local id 4 ORs in 1 << 4 = 0x10, the countDown
                // bit; other field ids return false.
                mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.braberen.xls.vm.RegisterViewModel viewModel = mViewModel;
        // Every change rebinds all expressions: setText skips unchanged text, so the
        // inverse listeners' own writes do not move the cursor.
        ObservableField<String> viewModelPhone = viewModel != null ? viewModel.getPhone() : null;
        // Registration is renewed on every pass, so a new view model moves observation to its own
        // fields and a null one drops them.
        updateRegistration(0, viewModelPhone);
        ObservableField<String> viewModelVerifyCode = viewModel != null ? viewModel.getVerifyCode() : null;
        updateRegistration(1, viewModelVerifyCode);
        ObservableField<String> viewModelPassword = viewModel != null ? viewModel.getPassword() : null;
        updateRegistration(2, viewModelPassword);
        ObservableField<String> viewModelTjUserCode = viewModel != null ? viewModel.getTjUserCode() : null;
        updateRegistration(3, viewModelTjUserCode);
        ObservableField<Integer> viewModelCountDown = viewModel != null ? viewModel.getCountDown() : null;
        updateRegistration(4, viewModelCountDown);
        // Each input gets null text when the model or field is missing, which clears the view.
        TextViewBindingAdapter.setText(this.phoneInput, viewModelPhone != null ? viewModelPhone.get() : null);
        TextViewBindingAdapter.setText(this.codeInput, viewModelVerifyCode != null ? viewModelVerifyCode.get() : null);
        TextViewBindingAdapter.setText(this.passwordInput, viewModelPassword != null ? viewModelPassword.get() : null);
        TextViewBindingAdapter.setText(this.invitationInput, viewModelTjUserCode != null ? viewModelTjUserCode.get() : null);
        // A null countdown unboxes to 0, so the button is enabled and shows the get_verify_code
        // text.
        int countDown = ViewDataBinding.safeUnbox(viewModelCountDown != null ? viewModelCountDown.get() : null);
        // the code button waits until no seconds are left
        this.tvGetCode.setEnabled(countDown == 0);
        // With 45 seconds left, for example, the button is disabled and shows
        // verify_code_count_down filled with 45; at 0 it is enabled again with get_verify_code.
        TextViewBindingAdapter.setText(this.tvGetCode, countDown == 0 ? this.tvGetCode.getResources().getString(R.string.get_verify_code) : this.tvGetCode.getResources().getString(R.string.verify_code_count_down, countDown));
        // Only invalidateAll sets 0x40, so listeners are attached once, and setViewModel's 0x20
        // bit alone does not replace them.
        if ((dirtyFlags & 0x40L) != 0) {
            // watchers and click listeners read the variables when they fire
            TextViewBindingAdapter.setTextWatcher(this.phoneInput, null, null, null, phoneInputAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.codeInput, null, null, null, codeInputAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.passwordInput, null, null, null, passwordInputAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.invitationInput, null, null, null, invitationInputAttrChanged);
            this.tvGetCode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    com.braberen.xls.vm.RegisterViewModel viewModel = mViewModel;
                    // A click before any view model is set does nothing.
                    if (viewModel != null) viewModel.sendCode();
                }
            });
            // Register goes through the view model, and this binding never disables the button
            // itself.
            this.registerButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    com.braberen.xls.vm.RegisterViewModel viewModel = mViewModel;
                    if (viewModel != null) viewModel.register();
                }
            });
            this.tvLogin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    com.braberen.xls.vm.RegisterViewModel viewModel = mViewModel;
                    if (viewModel != null) viewModel.login();
                }
            });
        }
    }
}
