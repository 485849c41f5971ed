/*
 * Keeps an AddBankViewModel and the add-bank form in step. Each executeBindings pass re-reads
 * eleven observable fields of the view model and re-registers a listener on each under ids 0 to
 * 10. It then pushes their values into the views' texts, enabled states, visibility and images. A
 * set() on any of these fields reaches onFieldChange, which marks that field's bit and asks for
 * another pass. User edits flow back through the four inverse listeners, which write the typed
 * text into the matching field. setViewModel swaps the model, so the next pass follows the new
 * model's fields.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ui.ImageLoadUtils;
import com.braberen.xls.R;

/**
 * Binding of layout/frg_add_bank to an AddBankViewModel: the card number, branch, real name and
 * ID number are two-way; the bank, city and photos show the choices the screen makes. Each part
 * is editable as the certification status allows.
 */
public class FrgAddBankBinding extends ViewDataBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the three toolbar views are found by id, in slots 12 to 14. Slots 1 to 11 come from
     * tags and slot 0 is the root, for the 15 slots requested below.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        // views found by id; the others carry binding_N tags
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBarLayout, 12);
        sViewsWithIds.put(R.id.toolbarLayout, 13);
        sViewsWithIds.put(R.id.toolbar, 14);
    }
    // views
    public final android.widget.TextView tvSelectBank;
    public final android.widget.EditText bankCardInput;
    public final android.widget.TextView tvSelectCity;
    public final android.widget.TextView tvSelectCityReadonly;
    public final android.widget.EditText bankAddressInput;
    public final android.widget.EditText realNameInput;
    public final android.widget.EditText idCardInput;
    public final android.widget.ImageView ivIdFront;
    public final android.widget.ImageView ivIdBack;
    public final android.widget.ImageView ivCardFront;
    public final android.widget.ImageView ivCardBack;
    public final com.google.android.material.appbar.AppBarLayout appBarLayout;
    public final com.google.android.material.appbar.CollapsingToolbarLayout toolbarLayout;
    public final com.ralvanix.widget.CenterTitleToolbar toolbar;
    // variables
    public com.braberen.xls.vm.AddBankViewModel mViewModel;
    // dirty bits: 0x1 viewModelBankName, 0x2 viewModelBankCard, 0x4 viewModelBankAddress, 0x8 viewModelRealName, 0x10 viewModelIdCardNo, 0x20 viewModelIdCardFrontImage, 0x40 viewModelIdCardBackImage, 0x80 viewModelBankBranch, 0x100 viewModelBankSubbranch, 0x200 viewModelIdCardEditable, 0x400 viewModelBankInfoEditable, 0x800 viewModel, 0x1000 initial binding
    public long mDirtyFlags = -1L;

    // writes the edited text of bankCardInput back into the view model
    public final InverseBindingListener bankCardInputAttrChanged = new InverseBindingListener() {
        // Runs when the text watcher on bankCardInput reports a change. The view model is read at
        // that moment, so a later setViewModel needs no new listener.
        @Override
        public void onChange() {
            com.braberen.xls.vm.AddBankViewModel viewModel = mViewModel;
            ObservableField<String> field = viewModel != null ? viewModel.getBankCard() : null;
            // dropped while there is no view model
            if (field != null) {
                // The set() notifies the field, which is registered as id 1, so onFieldChange adds
                // bit 0x2 and schedules a pass.
                field.set(TextViewBindingAdapter.getTextString(bankCardInput));
            }
        }
    };
    // writes the edited text of bankAddressInput back into the view model
    public final InverseBindingListener bankAddressInputAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            com.braberen.xls.vm.AddBankViewModel viewModel = mViewModel;
            ObservableField<String> field = viewModel != null ? viewModel.getBankAddress() : null;
            // dropped while there is no view model
            if (field != null) {
                // The bank address field is registered as id 2, so this write leads to bit 0x4.
                field.set(TextViewBindingAdapter.getTextString(bankAddressInput));
            }
        }
    };
    // writes the edited text of realNameInput back into the view model
    public final InverseBindingListener realNameInputAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            com.braberen.xls.vm.AddBankViewModel viewModel = mViewModel;
            ObservableField<String> field = viewModel != null ? viewModel.getRealName() : null;
            // dropped while there is no view model
            if (field != null) {
                // The real name field is registered as id 3, so this write leads to bit 0x8.
                field.set(TextViewBindingAdapter.getTextString(realNameInput));
            }
        }
    };
    // writes the edited text of idCardInput back into the view model
    public final InverseBindingListener idCardInputAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            com.braberen.xls.vm.AddBankViewModel viewModel = mViewModel;
            ObservableField<String> field = viewModel != null ? viewModel.getIdCardNo() : null;
            // dropped while there is no view model
            if (field != null) {
                // The ID number field is registered as id 4, so this write leads to bit 0x10.
                field.set(TextViewBindingAdapter.getTextString(idCardInput));
            }
        }
    };

    public FrgAddBankBinding(DataBindingComponent bindingComponent, View root) {
        // 15 slots: the root at 0, eleven tagged views at 1 to 11, and three views with ids at 12
        // to 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    public FrgAddBankBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Eleven local fields, one for each observable registered in executeBindings. The ids used
        // there must stay below this count.
        super(bindingComponent, root, 11);
        this.tvSelectBank = (android.widget.TextView) bindings[1];
        // Clears the binding tag that mapBindings used to locate the view, since it is not needed
        // once the field holds the view.
        this.tvSelectBank.setTag(null);
        this.bankCardInput = (android.widget.EditText) bindings[2];
        this.bankCardInput.setTag(null);
        this.tvSelectCity = (android.widget.TextView) bindings[3];
        this.tvSelectCity.setTag(null);
        this.tvSelectCityReadonly = (android.widget.TextView) bindings[4];
        this.tvSelectCityReadonly.setTag(null);
        this.bankAddressInput = (android.widget.EditText) bindings[5];
        this.bankAddressInput.setTag(null);
        this.realNameInput = (android.widget.EditText) bindings[6];
        this.realNameInput.setTag(null);
        this.idCardInput = (android.widget.EditText) bindings[7];
        this.idCardInput.setTag(null);
        this.ivIdFront = (android.widget.ImageView) bindings[8];
        this.ivIdFront.setTag(null);
        this.ivIdBack = (android.widget.ImageView) bindings[9];
        this.ivIdBack.setTag(null);
        this.ivCardFront = (android.widget.ImageView) bindings[10];
        this.ivCardFront.setTag(null);
        this.ivCardBack = (android.widget.ImageView) bindings[11];
        this.ivCardBack.setTag(null);
        this.appBarLayout = (com.google.android.material.appbar.AppBarLayout) bindings[12];
        this.toolbarLayout = (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[13];
        this.toolbar = (com.ralvanix.widget.CenterTitleToolbar) bindings[14];
        setRootTag(root);
        // Schedules the first pass, which sees bit 0x1000 and attaches the text watchers. Until
        // that pass runs, edits write nothing back.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assignment replaces any pending field bits with 0x1000 alone. That is enough,
            // because executeBindings rebinds every expression whatever bits are set.
            mDirtyFlags = 0x1000L;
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

    public void setViewModel(com.braberen.xls.vm.AddBankViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // The pass does not test bit 0x800 itself. The bit only keeps hasPendingBindings true
            // until the pass reads the new model.
            mDirtyFlags |= 0x800L;
        }
        super.requestRebind();
    }

    public com.braberen.xls.vm.AddBankViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // local field ids are the updateRegistration ids of executeBindings; 0 is the id an
        // ObservableField reports its set() with
        if (localFieldId < 11 && fieldId == 0) {
            synchronized(this) {
                // Each field id gets its own bit; for example, a set() on idCardEditable,
                // registered as 9, adds 1 << 9 = 0x200.
                mDirtyFlags |= 1L << localFieldId;
            }
            // Returning true tells the base class that the change needs a rebind.
            return true;
        }
        // Other property ids, and local ids of 11 or more, change nothing.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change arriving during the
            // pass sets fresh bits and gets a pass of its own.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.braberen.xls.vm.AddBankViewModel viewModel = mViewModel;
        // Every change rebinds all expressions: setText skips unchanged text, so the
        // inverse listeners' own writes do not move the cursor.
        ObservableField<String> viewModelBankName = viewModel != null ? viewModel.getBankName() : null;
        // Moves listener id 0 to the current bank name field. When the view model changes or
        // becomes null, the old field is dropped and stops triggering passes.
        updateRegistration(0, viewModelBankName);
        ObservableField<String> viewModelBankCard = viewModel != null ? viewModel.getBankCard() : null;
        updateRegistration(1, viewModelBankCard);
        ObservableField<String> viewModelBankAddress = viewModel != null ? viewModel.getBankAddress() : null;
        updateRegistration(2, viewModelBankAddress);
        ObservableField<String> viewModelRealName = viewModel != null ? viewModel.getRealName() : null;
        updateRegistration(3, viewModelRealName);
        ObservableField<String> viewModelIdCardNo = viewModel != null ? viewModel.getIdCardNo() : null;
        updateRegistration(4, viewModelIdCardNo);
        ObservableField<String> viewModelIdCardFrontImage = viewModel != null ? viewModel.getIdCardFrontImage() : null;
        updateRegistration(5, viewModelIdCardFrontImage);
        ObservableField<String> viewModelIdCardBackImage = viewModel != null ? viewModel.getIdCardBackImage() : null;
        updateRegistration(6, viewModelIdCardBackImage);
        ObservableField<String> viewModelBankBranch = viewModel != null ? viewModel.getBankBranch() : null;
        updateRegistration(7, viewModelBankBranch);
        ObservableField<String> viewModelBankSubbranch = viewModel != null ? viewModel.getBankSubbranch() : null;
        updateRegistration(8, viewModelBankSubbranch);
        ObservableField<Boolean> viewModelIdCardEditable = viewModel != null ? viewModel.getIdCardEditable() : null;
        updateRegistration(9, viewModelIdCardEditable);
        ObservableField<Boolean> viewModelBankInfoEditable = viewModel != null ? viewModel.getBankInfoEditable() : null;
        updateRegistration(10, viewModelBankInfoEditable);
        // A missing view model or field passes null, which empties the input.
        TextViewBindingAdapter.setText(this.bankCardInput, viewModelBankCard != null ? viewModelBankCard.get() : null);
        TextViewBindingAdapter.setText(this.bankAddressInput, viewModelBankAddress != null ? viewModelBankAddress.get() : null);
        TextViewBindingAdapter.setText(this.realNameInput, viewModelRealName != null ? viewModelRealName.get() : null);
        TextViewBindingAdapter.setText(this.idCardInput, viewModelIdCardNo != null ? viewModelIdCardNo.get() : null);
        TextViewBindingAdapter.setText(this.tvSelectBank, viewModelBankName != null ? viewModelBankName.get() : null);
        // safeUnbox turns a missing value into false, so with no view model every part is disabled
        // and only the read-only city view is shown.
        boolean idCardEditable = ViewDataBinding.safeUnbox(viewModelIdCardEditable != null ? viewModelIdCardEditable.get() : null);
        boolean bankInfoEditable = ViewDataBinding.safeUnbox(viewModelBankInfoEditable != null ? viewModelBankInfoEditable.get() : null);
        // The bank, card number, bank address and card photo views follow bankInfoEditable. The
        // name, ID number and ID photo views follow idCardEditable.
        this.tvSelectBank.setEnabled(bankInfoEditable);
        this.bankCardInput.setEnabled(bankInfoEditable);
        // the city is picked while editable, and only shown otherwise
        this.tvSelectCity.setVisibility(bankInfoEditable ? View.VISIBLE : View.GONE);
        this.tvSelectCityReadonly.setVisibility(bankInfoEditable ? View.GONE : View.VISIBLE);
        this.bankAddressInput.setEnabled(bankInfoEditable);
        this.realNameInput.setEnabled(idCardEditable);
        this.idCardInput.setEnabled(idCardEditable);
        this.ivIdFront.setEnabled(idCardEditable);
        this.ivIdBack.setEnabled(idCardEditable);
        // The card photos are locked by the bank flag, not the ID flag.
        this.ivCardFront.setEnabled(bankInfoEditable);
        this.ivCardBack.setEnabled(bankInfoEditable);
        // a photo is shown once one is taken or picked
        if (viewModelIdCardFrontImage != null && viewModelIdCardFrontImage.get() != null) ImageLoadUtils.loadImage(this.ivIdFront, viewModelIdCardFrontImage.get(), null, null, false);
        // A null image starts no load, so the view keeps whatever it showed before.
        if (viewModelIdCardBackImage != null && viewModelIdCardBackImage.get() != null) ImageLoadUtils.loadImage(this.ivIdBack, viewModelIdCardBackImage.get(), null, null, false);
        if (viewModelBankBranch != null && viewModelBankBranch.get() != null) ImageLoadUtils.loadImage(this.ivCardFront, viewModelBankBranch.get(), null, null, false);
        if (viewModelBankSubbranch != null && viewModelBankSubbranch.get() != null) ImageLoadUtils.loadImage(this.ivCardBack, viewModelBankSubbranch.get(), null, null, false);
        // Only a pass carrying bit 0x1000, from the constructor or a later invalidateAll, attaches
        // the watchers; field changes alone never re-attach them.
        if ((dirtyFlags & 0x1000L) != 0) {
            // watchers and click listeners read the variables when they fire
            TextViewBindingAdapter.setTextWatcher(this.bankCardInput, null, null, null, bankCardInputAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.bankAddressInput, null, null, null, bankAddressInputAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.realNameInput, null, null, null, realNameInputAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.idCardInput, null, null, null, idCardInputAttrChanged);
        }
    }
}
