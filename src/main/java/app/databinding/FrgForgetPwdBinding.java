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
 * Binding of layout/frg_forget_pwd to a ForgetPwdViewModel: phone, verify code and the two
 * passwords are two-way; textView12 sends the code and counts down; the submit button submits.
 */
public class FrgForgetPwdBinding extends ForgetPwdBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        // views found by id; the others carry binding_N tags
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBarLayout, 7);
        sViewsWithIds.put(R.id.toolbarLayout, 8);
        sViewsWithIds.put(R.id.toolbar, 9);
        sViewsWithIds.put(R.id.textView11, 10);
        sViewsWithIds.put(R.id.phoneView, 11);
        sViewsWithIds.put(R.id.codeView, 12);
        sViewsWithIds.put(R.id.passwordView, 13);
        sViewsWithIds.put(R.id.confirmView, 14);
    }
    // views
    public final android.widget.TextView textView12;
    // dirty bits: 0x1 viewModelPhone, 0x2 viewModelVerifyCode, 0x4 viewModelPassword, 0x8 viewModelConfirmPassword, 0x10 viewModelCountDown, 0x20 viewModel, 0x40 initial binding
    public long mDirtyFlags = -1L;

    // writes the edited text of phoneInput back into the view model
    public final InverseBindingListener phoneInputAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            com.braberen.xls.vm.ForgetPwdViewModel viewModel = mViewModel;
            ObservableField<String> field = viewModel != null ? viewModel.getPhone() : null;
            // dropped while there is no view model
            if (field != null) {
                field.set(TextViewBindingAdapter.getTextString(phoneInput));
            }
        }
    };
    // writes the edited text of codeInput back into the view model
    public final InverseBindingListener codeInputAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            com.braberen.xls.vm.ForgetPwdViewModel viewModel = mViewModel;
            ObservableField<String> field = viewModel != null ? viewModel.getVerifyCode() : null;
            // dropped while there is no view model
            if (field != null) {
                field.set(TextViewBindingAdapter.getTextString(codeInput));
            }
        }
    };
    // writes the edited text of passwordInput back into the view model
    public final InverseBindingListener passwordInputAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            com.braberen.xls.vm.ForgetPwdViewModel viewModel = mViewModel;
            ObservableField<String> field = viewModel != null ? viewModel.getPassword() : null;
            // dropped while there is no view model
            if (field != null) {
                field.set(TextViewBindingAdapter.getTextString(passwordInput));
            }
        }
    };
    // writes the edited text of confirmInput back into the view model
    public final InverseBindingListener confirmInputAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            com.braberen.xls.vm.ForgetPwdViewModel viewModel = mViewModel;
            ObservableField<String> field = viewModel != null ? viewModel.getConfirmPassword() : null;
            // dropped while there is no view model
            if (field != null) {
                field.set(TextViewBindingAdapter.getTextString(confirmInput));
            }
        }
    };

    public FrgForgetPwdBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    public FrgForgetPwdBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 5
            , (com.google.android.material.appbar.AppBarLayout) bindings[7]
            , (android.widget.Button) bindings[6]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (com.ralvanix.widget.common.ClearEditText) bindings[1]
            , (com.ralvanix.widget.common.EyeEditText) bindings[4]
            , (com.ralvanix.widget.common.EyeEditText) bindings[5]
            , (com.ralvanix.widget.common.ClearEditText) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (com.ralvanix.widget.CenterTitleToolbar) bindings[9]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[8]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[11]);
        this.textView12 = (android.widget.TextView) bindings[3];
        this.textView12.setTag(null);
        this.phoneInput.setTag(null);
        this.codeInput.setTag(null);
        this.passwordInput.setTag(null);
        this.confirmInput.setTag(null);
        this.submitButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    @Override
    public void setViewModel(com.braberen.xls.vm.ForgetPwdViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // local field ids are the updateRegistration ids of executeBindings; 0 is the id an
        // ObservableField reports its set() with
        if (localFieldId < 5 && fieldId == 0) {
            synchronized(this) {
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
        com.braberen.xls.vm.ForgetPwdViewModel viewModel = mViewModel;
        // Every change rebinds all expressions: setText skips unchanged text, so the
        // inverse listeners' own writes do not move the cursor.
        ObservableField<String> viewModelPhone = viewModel != null ? viewModel.getPhone() : null;
        updateRegistration(0, viewModelPhone);
        ObservableField<String> viewModelVerifyCode = viewModel != null ? viewModel.getVerifyCode() : null;
        updateRegistration(1, viewModelVerifyCode);
        ObservableField<String> viewModelPassword = viewModel != null ? viewModel.getPassword() : null;
        updateRegistration(2, viewModelPassword);
        ObservableField<String> viewModelConfirmPassword = viewModel != null ? viewModel.getConfirmPassword() : null;
        updateRegistration(3, viewModelConfirmPassword);
        ObservableField<Integer> viewModelCountDown = viewModel != null ? viewModel.getCountDown() : null;
        updateRegistration(4, viewModelCountDown);
        TextViewBindingAdapter.setText(this.phoneInput, viewModelPhone != null ? viewModelPhone.get() : null);
        TextViewBindingAdapter.setText(this.codeInput, viewModelVerifyCode != null ? viewModelVerifyCode.get() : null);
        TextViewBindingAdapter.setText(this.passwordInput, viewModelPassword != null ? viewModelPassword.get() : null);
        TextViewBindingAdapter.setText(this.confirmInput, viewModelConfirmPassword != null ? viewModelConfirmPassword.get() : null);
        int countDown = ViewDataBinding.safeUnbox(viewModelCountDown != null ? viewModelCountDown.get() : null);
        // the code button waits until no seconds are left
        this.textView12.setEnabled(countDown == 0);
        TextViewBindingAdapter.setText(this.textView12, countDown == 0 ? this.textView12.getResources().getString(R.string.get_verify_code) : this.textView12.getResources().getString(R.string.verify_code_count_down, countDown));
        if ((dirtyFlags & 0x40L) != 0) {
            // watchers and click listeners read the variables when they fire
            TextViewBindingAdapter.setTextWatcher(this.phoneInput, null, null, null, phoneInputAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.codeInput, null, null, null, codeInputAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.passwordInput, null, null, null, passwordInputAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.confirmInput, null, null, null, confirmInputAttrChanged);
            this.textView12.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    com.braberen.xls.vm.ForgetPwdViewModel viewModel = mViewModel;
                    if (viewModel != null) viewModel.sendCode();
                }
            });
            this.submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    com.braberen.xls.vm.ForgetPwdViewModel viewModel = mViewModel;
                    if (viewModel != null) viewModel.submit();
                }
            });
        }
    }
}
