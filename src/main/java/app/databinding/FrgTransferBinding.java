/*
 * Binds the transfer form to a TransferViewModel through six observable fields. Payee phone,
 * amount and password flow both ways: each binding pass writes the field into its edit text, and a
 * text watcher writes typed text back into the field. Payee name, balance and the enabled state
 * flow only to the views. A field change sets the bit whose index equals its local slot,
 * setViewModel sets 0x40 and invalidateAll sets 0x80. Every group in executeBindings tests its own
 * bit together with 0xc0, and the watchers are attached only on the 0x80 pass.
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
import com.braberen.xls.vm.TransferViewModel;

/**
 * The transfer form (layout/frg_transfer) bound to a TransferViewModel: payee phone, amount and
 * pay password both ways, the payee's name found by the phone, the balance and whether the submit
 * button is enabled.
 */
public class FrgTransferBinding extends ViewDataBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.etPhone, 2);
        sViewsWithIds.put(R.id.tvPayee, 3);
        sViewsWithIds.put(R.id.etAmount, 4);
        sViewsWithIds.put(R.id.tvBalance, 5);
        sViewsWithIds.put(R.id.etPassword, 6);
        sViewsWithIds.put(R.id.btnSubmit, 7);
    }
    // dirty bits: 0x1 memberCode, 0x2 payeeName, 0x4 amount, 0x8 password, 0x10 balance,
    // 0x20 enabled, 0x40 viewModel, 0x80 initial binding
    public long mDirtyFlags = -1L;
    // views
    public final android.widget.LinearLayout rootLayout;
    public final com.ralvanix.widget.CenterTitleToolbar toolbar;
    public final android.widget.EditText etPhone;
    public final android.widget.TextView tvPayee;
    public final android.widget.EditText etAmount;
    public final android.widget.TextView tvBalance;
    public final com.ralvanix.widget.common.EyeEditText etPassword;
    public final com.ralvanix.widget.common.round.RoundButton btnSubmit;
    // variables
    public TransferViewModel mViewModel;

    /**
     * Runs when etPhone's text changes and copies it into the view model's member code. The view
     * model is read at that moment, so the listener needs no rebuild when the view model is
     * replaced. While the view model or the field is null, the typed text is dropped.
     */
    public final InverseBindingListener etPhoneAndroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            TransferViewModel viewModel = mViewModel;
            if (viewModel != null && viewModel.getMemberCode() != null) {
                viewModel.getMemberCode().set(TextViewBindingAdapter.getTextString(etPhone));
            }
        }
    };
    /**
     * Copies etAmount's text into the amount field, on the same terms as the phone listener.
     */
    public final InverseBindingListener etAmountAndroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            TransferViewModel viewModel = mViewModel;
            if (viewModel != null && viewModel.getAmount() != null) {
                viewModel.getAmount().set(TextViewBindingAdapter.getTextString(etAmount));
            }
        }
    };
    /**
     * Copies the password text into the password field, on the same terms as the phone listener.
     */
    public final InverseBindingListener etPasswordAndroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            TransferViewModel viewModel = mViewModel;
            if (viewModel != null && viewModel.getPassword() != null) {
                viewModel.getPassword().set(TextViewBindingAdapter.getTextString(etPassword));
            }
        }
    };

    public FrgTransferBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public FrgTransferBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 observed fields: 0 memberCode, 1 payeeName, 2 amount, 3 password, 4 balance, 5 enabled
        super(bindingComponent, root, 6);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.toolbar = (com.ralvanix.widget.CenterTitleToolbar) bindings[1];
        this.etPhone = (android.widget.EditText) bindings[2];
        this.tvPayee = (android.widget.TextView) bindings[3];
        this.etAmount = (android.widget.EditText) bindings[4];
        this.tvBalance = (android.widget.TextView) bindings[5];
        this.etPassword = (com.ralvanix.widget.common.EyeEditText) bindings[6];
        this.btnSubmit = (com.ralvanix.widget.common.round.RoundButton) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    public void setViewModel(TransferViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // 0x40 is in every group's mask, so the next pass re-registers all six fields of the
            // new view model and rewrites every view.
            mDirtyFlags |= 0x40L;
        }
        super.requestRebind();
    }

    public TransferViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x80 alone reaches every group, and it is the only bit that attaches the text
            // watchers.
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
        // Returns false for every id, so the view model can be set only through setViewModel.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // a changed field marks its own bit
        if (fieldId == 0 && localFieldId >= 0 && localFieldId < 6) {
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
        TransferViewModel viewModel = mViewModel;
        ObservableField<String> memberCode = null;
        ObservableField<String> payeeName = null;
        ObservableField<String> amount = null;
        ObservableField<String> password = null;
        ObservableField<String> balance = null;
        ObservableField<Boolean> enabled = null;
        // All six fields are fetched on every pass, whichever groups run. With no view model they
        // stay null.
        if (viewModel != null) {
            memberCode = viewModel.getMemberCode();
            payeeName = viewModel.getPayeeName();
            amount = viewModel.getAmount();
            password = viewModel.getPassword();
            balance = viewModel.getBalance();
            enabled = viewModel.getEnabled();
        }
        // 0xc0: the view model changed or the first pass
        if ((dirtyFlags & 0xc1L) != 0) {
            // Moves slot 0's listener to the current field, or drops it for null, so a replaced
            // view model's old field stops marking this binding dirty.
            updateRegistration(0, memberCode);
            // Typing sets the field through the watcher, which sets bit 0x1 and leads back here.
            // TextViewBindingAdapter.setText leaves the view alone when the text is unchanged, so
            // this round trip does not rewrite what was typed.
            TextViewBindingAdapter.setText(etPhone, memberCode != null ? memberCode.get() : null);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            updateRegistration(1, payeeName);
            String name = payeeName != null ? payeeName.get() : null;
            // the payee line shows only once a name was found
            if (name == null || name.isEmpty()) {
                tvPayee.setVisibility(View.GONE);
            } else {
                tvPayee.setVisibility(View.VISIBLE);
                TextViewBindingAdapter.setText(tvPayee, tvPayee.getResources().getString(R.string.wallet_transfer_payee, name));
            }
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            updateRegistration(2, amount);
            TextViewBindingAdapter.setText(etAmount, amount != null ? amount.get() : null);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            updateRegistration(3, password);
            TextViewBindingAdapter.setText(etPassword, password != null ? password.get() : null);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            updateRegistration(4, balance);
            String value = balance != null ? balance.get() : null;
            // A null balance, or no view model, shows 0.00 in the useful_balance format.
            TextViewBindingAdapter.setText(tvBalance, tvBalance.getResources().getString(R.string.useful_balance, value != null ? value : "0.00"));
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            updateRegistration(5, enabled);
            // safeUnbox turns null into false, so the button is disabled while the field or its
            // value is null.
            btnSubmit.setEnabled(ViewDataBinding.safeUnbox(enabled != null ? enabled.get() : null));
        }
        // Watchers are attached only on a pass with 0x80. The listeners read mViewModel on each
        // change, so a new view model alone does not need them reattached.
        if ((dirtyFlags & 0x80L) != 0) {
            TextViewBindingAdapter.setTextWatcher(etPhone, null, null, null, etPhoneAndroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(etAmount, null, null, null, etAmountAndroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(etPassword, null, null, null, etPasswordAndroidTextAttrChanged);
        }
    }
}
