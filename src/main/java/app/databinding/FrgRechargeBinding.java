/*
 * Binds the recharge form to a RechargeViewModel: the amount field is two-way, and the form also
 * shows the balance and whether the button is enabled. executeBindings reads three
 * ObservableFields from the view model and registers them as local fields 0 to 2. A set() on one
 * of them reaches onFieldChange, which sets the matching low bit and schedules a pass that
 * rewrites only the views covered by that bit. Edits to the amount text go back through the
 * inverse listener, which is attached once, on the initial pass.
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
import com.braberen.xls.vm.RechargeViewModel;

/**
 * The recharge form (layout/frg_recharge) bound to a RechargeViewModel: the amount both ways, the
 * balance and whether the recharge button is enabled.
 */
public class FrgRechargeBinding extends ViewDataBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // These four ids fill slots 1 to 4; slot 0 is the view cast to LinearLayout in the
        // constructor, and mapBindings gets 5 slots.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.etAmount, 2);
        sViewsWithIds.put(R.id.tvBalance, 3);
        sViewsWithIds.put(R.id.btnRecharge, 4);
    }
    // dirty bits: 0x1 amount, 0x2 balance, 0x4 enabled, 0x8 viewModel, 0x10 initial binding
    public long mDirtyFlags = -1L;
    // views
    public final android.widget.LinearLayout rootLayout;
    public final com.ralvanix.widget.CenterTitleToolbar toolbar;
    public final android.widget.EditText etAmount;
    public final android.widget.TextView tvBalance;
    public final com.ralvanix.widget.common.round.RoundButton btnRecharge;
    // variables
    public RechargeViewModel mViewModel;

    // The typed text goes back to viewModel.amount.
    public final InverseBindingListener etAmountAndroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            RechargeViewModel viewModel = mViewModel;
            // Typed text is dropped while there is no view model or the view model has no amount
            // field.
            if (viewModel != null && viewModel.getAmount() != null) {
                // The set() notifies this binding's registration on the amount field, so bit 0x1
                // is marked and the text is bound again on the next pass.
                viewModel.getAmount().set(TextViewBindingAdapter.getTextString(etAmount));
            }
        }
    };

    public FrgRechargeBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public FrgRechargeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 observed fields: 0 amount, 1 balance, 2 enabled
        super(bindingComponent, root, 3);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.toolbar = (com.ralvanix.widget.CenterTitleToolbar) bindings[1];
        this.etAmount = (android.widget.EditText) bindings[2];
        this.tvBalance = (android.widget.TextView) bindings[3];
        this.btnRecharge = (com.ralvanix.widget.common.round.RoundButton) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    public void setViewModel(RechargeViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x8 is in each of the three masks, so a new view model re-reads all three
            // fields.
            mDirtyFlags |= 0x8L;
        }
        super.requestRebind();
    }

    public RechargeViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The initial bit 0x10 is in every mask, so the first pass binds all views and
            // attaches the text watcher.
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

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // a changed field marks its own bit
        if (fieldId == 0 && localFieldId >= 0 && localFieldId < 3) {
            synchronized(this) {
                // For example, a set() on the enabled field, local id 2, ORs in 1 << 2 = 0x4,
                // which only the 0x1c mask picks up.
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
        RechargeViewModel viewModel = mViewModel;
        ObservableField<String> amount = null;
        ObservableField<String> balance = null;
        ObservableField<Boolean> enabled = null;
        if (viewModel != null) {
            amount = viewModel.getAmount();
            balance = viewModel.getBalance();
            enabled = viewModel.getEnabled();
        }
        // 0x19 is the amount, view model or initial bit, so a change to the balance alone leaves
        // the amount text as it is.
        if ((dirtyFlags & 0x19L) != 0) {
            updateRegistration(0, amount);
            TextViewBindingAdapter.setText(etAmount, amount != null ? amount.get() : null);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            updateRegistration(1, balance);
            String value = balance != null ? balance.get() : null;
            // A null balance is shown as "0.00" inside the wallet_current_balance format string.
            TextViewBindingAdapter.setText(tvBalance, tvBalance.getResources().getString(R.string.wallet_current_balance, value != null ? value : "0.00"));
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            updateRegistration(2, enabled);
            // safeUnbox turns a missing or null flag into false, so the button stays disabled
            // until the view model sets it to true.
            btnRecharge.setEnabled(ViewDataBinding.safeUnbox(enabled != null ? enabled.get() : null));
        }
        if ((dirtyFlags & 0x10L) != 0) {
            TextViewBindingAdapter.setTextWatcher(etAmount, null, null, null, etAmountAndroidTextAttrChanged);
        }
    }
}
