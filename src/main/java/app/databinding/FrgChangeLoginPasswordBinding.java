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
 * Binding of layout/frg_change_login_password to a ChangeLoginPasswordViewModel: the old, new
 * and repeated passwords are two-way; the finish menu of the screen commits.
 */
public class FrgChangeLoginPasswordBinding extends ViewDataBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        // views found by id; the others carry binding_N tags
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBarLayout, 4);
        sViewsWithIds.put(R.id.toolbarLayout, 5);
        sViewsWithIds.put(R.id.toolbar, 6);
    }
    // views
    public final com.ralvanix.widget.common.EyeEditText oldPasswordInput;
    public final com.ralvanix.widget.common.EyeEditText newPasswordInput;
    public final com.ralvanix.widget.common.EyeEditText confirmInput;
    public final com.google.android.material.appbar.AppBarLayout appBarLayout;
    public final com.google.android.material.appbar.CollapsingToolbarLayout toolbarLayout;
    public final com.ralvanix.widget.CenterTitleToolbar toolbar;
    // variables
    public com.braberen.xls.vm.ChangeLoginPasswordViewModel mViewModel;
    // dirty bits: 0x1 viewModelOldPassword, 0x2 viewModelNewPassword, 0x4 viewModelConfirmPassword, 0x8 viewModel, 0x10 initial binding
    public long mDirtyFlags = -1L;

    // writes the edited text of oldPasswordInput back into the view model
    public final InverseBindingListener oldPasswordInputAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            com.braberen.xls.vm.ChangeLoginPasswordViewModel viewModel = mViewModel;
            ObservableField<String> field = viewModel != null ? viewModel.getOldPassword() : null;
            // dropped while there is no view model
            if (field != null) {
                field.set(TextViewBindingAdapter.getTextString(oldPasswordInput));
            }
        }
    };
    // writes the edited text of newPasswordInput back into the view model
    public final InverseBindingListener newPasswordInputAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            com.braberen.xls.vm.ChangeLoginPasswordViewModel viewModel = mViewModel;
            ObservableField<String> field = viewModel != null ? viewModel.getNewPassword() : null;
            // dropped while there is no view model
            if (field != null) {
                field.set(TextViewBindingAdapter.getTextString(newPasswordInput));
            }
        }
    };
    // writes the edited text of confirmInput back into the view model
    public final InverseBindingListener confirmInputAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            com.braberen.xls.vm.ChangeLoginPasswordViewModel viewModel = mViewModel;
            ObservableField<String> field = viewModel != null ? viewModel.getConfirmPassword() : null;
            // dropped while there is no view model
            if (field != null) {
                field.set(TextViewBindingAdapter.getTextString(confirmInput));
            }
        }
    };

    public FrgChangeLoginPasswordBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public FrgChangeLoginPasswordBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3);
        this.oldPasswordInput = (com.ralvanix.widget.common.EyeEditText) bindings[1];
        this.oldPasswordInput.setTag(null);
        this.newPasswordInput = (com.ralvanix.widget.common.EyeEditText) bindings[2];
        this.newPasswordInput.setTag(null);
        this.confirmInput = (com.ralvanix.widget.common.EyeEditText) bindings[3];
        this.confirmInput.setTag(null);
        this.appBarLayout = (com.google.android.material.appbar.AppBarLayout) bindings[4];
        this.toolbarLayout = (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[5];
        this.toolbar = (com.ralvanix.widget.CenterTitleToolbar) bindings[6];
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

    public void setViewModel(com.braberen.xls.vm.ChangeLoginPasswordViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        super.requestRebind();
    }

    public com.braberen.xls.vm.ChangeLoginPasswordViewModel getViewModel() {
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
        com.braberen.xls.vm.ChangeLoginPasswordViewModel viewModel = mViewModel;
        // Every change rebinds all expressions: setText skips unchanged text, so the
        // inverse listeners' own writes do not move the cursor.
        ObservableField<String> viewModelOldPassword = viewModel != null ? viewModel.getOldPassword() : null;
        updateRegistration(0, viewModelOldPassword);
        ObservableField<String> viewModelNewPassword = viewModel != null ? viewModel.getNewPassword() : null;
        updateRegistration(1, viewModelNewPassword);
        ObservableField<String> viewModelConfirmPassword = viewModel != null ? viewModel.getConfirmPassword() : null;
        updateRegistration(2, viewModelConfirmPassword);
        TextViewBindingAdapter.setText(this.oldPasswordInput, viewModelOldPassword != null ? viewModelOldPassword.get() : null);
        TextViewBindingAdapter.setText(this.newPasswordInput, viewModelNewPassword != null ? viewModelNewPassword.get() : null);
        TextViewBindingAdapter.setText(this.confirmInput, viewModelConfirmPassword != null ? viewModelConfirmPassword.get() : null);
        if ((dirtyFlags & 0x10L) != 0) {
            // watchers and click listeners read the variables when they fire
            TextViewBindingAdapter.setTextWatcher(this.oldPasswordInput, null, null, null, oldPasswordInputAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.newPasswordInput, null, null, null, newPasswordInputAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.confirmInput, null, null, null, confirmInputAttrChanged);
        }
    }
}
