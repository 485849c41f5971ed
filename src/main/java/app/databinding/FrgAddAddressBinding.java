package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.braberen.xls.R;

/**
 * Binding of layout/frg_add_address to an AddAddressViewModel: the receiver, phone, detail
 * address, zip code and default switch are two-way; the save button submits once allowed.
 */
public class FrgAddAddressBinding extends ViewDataBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        // views found by id; the others carry binding_N tags
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBarLayout, 7);
        sViewsWithIds.put(R.id.toolbarLayout, 8);
        sViewsWithIds.put(R.id.toolbar, 9);
        sViewsWithIds.put(R.id.tvArea, 10);
    }
    // views
    public final android.widget.EditText nameInput;
    public final android.widget.EditText mobileInput;
    public final android.widget.EditText detailInput;
    public final android.widget.EditText zipCodeInput;
    public final android.widget.CompoundButton switchDefault;
    public final android.widget.Button saveButton;
    public final com.google.android.material.appbar.AppBarLayout appBarLayout;
    public final com.google.android.material.appbar.CollapsingToolbarLayout toolbarLayout;
    public final com.ralvanix.widget.CenterTitleToolbar toolbar;
    public final android.widget.TextView tvArea;
    // variables
    public com.braberen.xls.vm.AddAddressViewModel mViewModel;
    // dirty bits: 0x1 viewModelLastName, 0x2 viewModelMobile, 0x4 viewModelDetailAddress, 0x8 viewModelZipCode, 0x10 viewModelIsDefault, 0x20 viewModelCanSubmit, 0x40 viewModel, 0x80 initial binding
    public long mDirtyFlags = -1L;

    // writes the edited text of nameInput back into the view model
    public final InverseBindingListener nameInputAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            com.braberen.xls.vm.AddAddressViewModel viewModel = mViewModel;
            ObservableField<String> field = viewModel != null ? viewModel.getLastName() : null;
            // dropped while there is no view model
            if (field != null) {
                field.set(TextViewBindingAdapter.getTextString(nameInput));
            }
        }
    };
    // writes the edited text of mobileInput back into the view model
    public final InverseBindingListener mobileInputAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            com.braberen.xls.vm.AddAddressViewModel viewModel = mViewModel;
            ObservableField<String> field = viewModel != null ? viewModel.getMobile() : null;
            // dropped while there is no view model
            if (field != null) {
                field.set(TextViewBindingAdapter.getTextString(mobileInput));
            }
        }
    };
    // writes the edited text of detailInput back into the view model
    public final InverseBindingListener detailInputAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            com.braberen.xls.vm.AddAddressViewModel viewModel = mViewModel;
            ObservableField<String> field = viewModel != null ? viewModel.getDetailAddress() : null;
            // dropped while there is no view model
            if (field != null) {
                field.set(TextViewBindingAdapter.getTextString(detailInput));
            }
        }
    };
    // writes the edited text of zipCodeInput back into the view model
    public final InverseBindingListener zipCodeInputAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            com.braberen.xls.vm.AddAddressViewModel viewModel = mViewModel;
            ObservableField<String> field = viewModel != null ? viewModel.getZipCode() : null;
            // dropped while there is no view model
            if (field != null) {
                field.set(TextViewBindingAdapter.getTextString(zipCodeInput));
            }
        }
    };
    // writes the checked state of switchDefault back into the view model
    public final InverseBindingListener switchDefaultAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            com.braberen.xls.vm.AddAddressViewModel viewModel = mViewModel;
            ObservableField<Boolean> field = viewModel != null ? viewModel.getIsDefault() : null;
            // dropped while there is no view model
            if (field != null) {
                field.set(switchDefault.isChecked());
            }
        }
    };

    public FrgAddAddressBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    public FrgAddAddressBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 6);
        this.nameInput = (android.widget.EditText) bindings[1];
        this.nameInput.setTag(null);
        this.mobileInput = (android.widget.EditText) bindings[2];
        this.mobileInput.setTag(null);
        this.detailInput = (android.widget.EditText) bindings[3];
        this.detailInput.setTag(null);
        this.zipCodeInput = (android.widget.EditText) bindings[4];
        this.zipCodeInput.setTag(null);
        this.switchDefault = (android.widget.CompoundButton) bindings[5];
        this.switchDefault.setTag(null);
        this.saveButton = (android.widget.Button) bindings[6];
        this.saveButton.setTag(null);
        this.appBarLayout = (com.google.android.material.appbar.AppBarLayout) bindings[7];
        this.toolbarLayout = (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[8];
        this.toolbar = (com.ralvanix.widget.CenterTitleToolbar) bindings[9];
        this.tvArea = (android.widget.TextView) bindings[10];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x80L;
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

    public void setViewModel(com.braberen.xls.vm.AddAddressViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        super.requestRebind();
    }

    public com.braberen.xls.vm.AddAddressViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // local field ids are the updateRegistration ids of executeBindings; 0 is the id an
        // ObservableField reports its set() with
        if (localFieldId < 6 && fieldId == 0) {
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
        com.braberen.xls.vm.AddAddressViewModel viewModel = mViewModel;
        // Every change rebinds all expressions: setText skips unchanged text, so the
        // inverse listeners' own writes do not move the cursor.
        ObservableField<String> viewModelLastName = viewModel != null ? viewModel.getLastName() : null;
        updateRegistration(0, viewModelLastName);
        ObservableField<String> viewModelMobile = viewModel != null ? viewModel.getMobile() : null;
        updateRegistration(1, viewModelMobile);
        ObservableField<String> viewModelDetailAddress = viewModel != null ? viewModel.getDetailAddress() : null;
        updateRegistration(2, viewModelDetailAddress);
        ObservableField<String> viewModelZipCode = viewModel != null ? viewModel.getZipCode() : null;
        updateRegistration(3, viewModelZipCode);
        ObservableField<Boolean> viewModelIsDefault = viewModel != null ? viewModel.getIsDefault() : null;
        updateRegistration(4, viewModelIsDefault);
        ObservableField<Boolean> viewModelCanSubmit = viewModel != null ? viewModel.getCanSubmit() : null;
        updateRegistration(5, viewModelCanSubmit);
        TextViewBindingAdapter.setText(this.nameInput, viewModelLastName != null ? viewModelLastName.get() : null);
        TextViewBindingAdapter.setText(this.mobileInput, viewModelMobile != null ? viewModelMobile.get() : null);
        TextViewBindingAdapter.setText(this.detailInput, viewModelDetailAddress != null ? viewModelDetailAddress.get() : null);
        TextViewBindingAdapter.setText(this.zipCodeInput, viewModelZipCode != null ? viewModelZipCode.get() : null);
        CompoundButtonBindingAdapter.setChecked(this.switchDefault, ViewDataBinding.safeUnbox(viewModelIsDefault != null ? viewModelIsDefault.get() : null));
        this.saveButton.setEnabled(ViewDataBinding.safeUnbox(viewModelCanSubmit != null ? viewModelCanSubmit.get() : null));
        if ((dirtyFlags & 0x80L) != 0) {
            // watchers and click listeners read the variables when they fire
            TextViewBindingAdapter.setTextWatcher(this.nameInput, null, null, null, nameInputAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mobileInput, null, null, null, mobileInputAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.detailInput, null, null, null, detailInputAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.zipCodeInput, null, null, null, zipCodeInputAttrChanged);
            CompoundButtonBindingAdapter.setListeners(this.switchDefault, null, switchDefaultAttrChanged);
            this.saveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    com.braberen.xls.vm.AddAddressViewModel viewModel = mViewModel;
                    if (viewModel != null) viewModel.submit();
                }
            });
        }
    }
}
