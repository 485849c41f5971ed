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
 * Binding of layout/frg_change_mobile to a ChangeMobileViewModel: the new phone and the verify
 * code are two-way; the code button counts down; the submit button commits.
 */
public class FrgChangeMobileBinding extends ViewDataBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        // views found by id; the others carry binding_N tags
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBarLayout, 5);
        sViewsWithIds.put(R.id.toolbarLayout, 6);
        sViewsWithIds.put(R.id.toolbar, 7);
    }
    // views
    public final com.ralvanix.widget.common.ClearEditText phoneInput;
    public final android.widget.EditText codeInput;
    public final android.widget.TextView tvGetCode;
    public final android.widget.Button submitButton;
    public final com.google.android.material.appbar.AppBarLayout appBarLayout;
    public final com.google.android.material.appbar.CollapsingToolbarLayout toolbarLayout;
    public final com.ralvanix.widget.CenterTitleToolbar toolbar;
    // variables
    public com.braberen.xls.vm.ChangeMobileViewModel mViewModel;
    // dirty bits: 0x1 viewModelPhone, 0x2 viewModelVerifyCode, 0x4 viewModelCountDown, 0x8 viewModel, 0x10 initial binding
    public long mDirtyFlags = -1L;

    // writes the edited text of phoneInput back into the view model
    public final InverseBindingListener phoneInputAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            com.braberen.xls.vm.ChangeMobileViewModel viewModel = mViewModel;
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
            com.braberen.xls.vm.ChangeMobileViewModel viewModel = mViewModel;
            ObservableField<String> field = viewModel != null ? viewModel.getVerifyCode() : null;
            // dropped while there is no view model
            if (field != null) {
                field.set(TextViewBindingAdapter.getTextString(codeInput));
            }
        }
    };

    public FrgChangeMobileBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    public FrgChangeMobileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3);
        this.phoneInput = (com.ralvanix.widget.common.ClearEditText) bindings[1];
        this.phoneInput.setTag(null);
        this.codeInput = (android.widget.EditText) bindings[2];
        this.codeInput.setTag(null);
        this.tvGetCode = (android.widget.TextView) bindings[3];
        this.tvGetCode.setTag(null);
        this.submitButton = (android.widget.Button) bindings[4];
        this.submitButton.setTag(null);
        this.appBarLayout = (com.google.android.material.appbar.AppBarLayout) bindings[5];
        this.toolbarLayout = (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[6];
        this.toolbar = (com.ralvanix.widget.CenterTitleToolbar) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x10L;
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

    public void setViewModel(com.braberen.xls.vm.ChangeMobileViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        super.requestRebind();
    }

    public com.braberen.xls.vm.ChangeMobileViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // local field ids are the updateRegistration ids of executeBindings; 0 is the id an
        // ObservableField reports its set() with
        if (localFieldId < 3 && fieldId == 0) {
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
        com.braberen.xls.vm.ChangeMobileViewModel viewModel = mViewModel;
        // Every change rebinds all expressions: setText skips unchanged text, so the
        // inverse listeners' own writes do not move the cursor.
        ObservableField<String> viewModelPhone = viewModel != null ? viewModel.getPhone() : null;
        updateRegistration(0, viewModelPhone);
        ObservableField<String> viewModelVerifyCode = viewModel != null ? viewModel.getVerifyCode() : null;
        updateRegistration(1, viewModelVerifyCode);
        ObservableField<Integer> viewModelCountDown = viewModel != null ? viewModel.getCountDown() : null;
        updateRegistration(2, viewModelCountDown);
        TextViewBindingAdapter.setText(this.phoneInput, viewModelPhone != null ? viewModelPhone.get() : null);
        TextViewBindingAdapter.setText(this.codeInput, viewModelVerifyCode != null ? viewModelVerifyCode.get() : null);
        int countDown = ViewDataBinding.safeUnbox(viewModelCountDown != null ? viewModelCountDown.get() : null);
        // the code button waits until no seconds are left
        this.tvGetCode.setEnabled(countDown == 0);
        TextViewBindingAdapter.setText(this.tvGetCode, countDown == 0 ? this.tvGetCode.getResources().getString(R.string.get_verify_code) : this.tvGetCode.getResources().getString(R.string.verify_code_count_down, countDown));
        if ((dirtyFlags & 0x10L) != 0) {
            // watchers and click listeners read the variables when they fire
            TextViewBindingAdapter.setTextWatcher(this.phoneInput, null, null, null, phoneInputAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.codeInput, null, null, null, codeInputAttrChanged);
            this.tvGetCode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    com.braberen.xls.vm.ChangeMobileViewModel viewModel = mViewModel;
                    if (viewModel != null) viewModel.sendCode();
                }
            });
            this.submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    com.braberen.xls.vm.ChangeMobileViewModel viewModel = mViewModel;
                    if (viewModel != null) viewModel.commit();
                }
            });
        }
    }
}
