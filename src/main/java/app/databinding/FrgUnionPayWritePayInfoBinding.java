/*
 * Binds a card payment form. The phone and code inputs mirror two observable fields of the vm in
 * both directions. The code button follows a countdown LiveData, and tvPayType follows payType.
 * Calling setVm or setPayType, or a field change reported through onFieldChange, sets a dirty bit.
 * executeBindings then refreshes only the views whose mask contains a set bit. The two
 * InverseBindingListener fields carry typed text back to the vm once the first full pass has
 * attached them as text watchers.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.braberen.xls.R;
import com.braberen.xls.model.bean.UnionCardInfo;
import com.braberen.xls.vm.UnionPayViewModel;

/**
 * Paying with a bound card (layout/frg_union_pay_write_pay_info): phone and verify code both ways
 * with the UnionPayViewModel, the pay type, and the code button that counts down after a code was
 * sent.
 */
public class FrgUnionPayWritePayInfoBinding extends ViewDataBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Numbering starts at 2 because slot 0 is the root layout and slot 1 is tvPayType, a bound
        // view found by tag rather than by id.
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.tvBankName, 3);
        sViewsWithIds.put(R.id.etPhone, 4);
        sViewsWithIds.put(R.id.etCode, 5);
        sViewsWithIds.put(R.id.tvSendCode, 6);
        sViewsWithIds.put(R.id.btnSubmit, 7);
    }
    // dirty bits: 0x1 vm.phoneField, 0x2 vm.codeField, 0x4 vm.codeCountDown, 0x8 vm, 0x10 entity,
    // 0x20 payType, 0x40 initial binding
    public long mDirtyFlags = -1L;
    // views
    public final android.widget.LinearLayout rootLayout;
    public final android.widget.TextView tvPayType;
    public final com.ralvanix.widget.CenterTitleToolbar toolbar;
    public final android.widget.TextView tvBankName;
    public final android.widget.EditText etPhone;
    public final android.widget.EditText etCode;
    public final android.widget.TextView tvSendCode;
    public final com.ralvanix.widget.common.round.RoundButton btnSubmit;
    // variables
    public UnionPayViewModel mVm;
    public UnionCardInfo mEntity;
    public Integer mPayType;

    public final InverseBindingListener etPhoneAndroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            UnionPayViewModel vm = mVm;
            if (vm != null && vm.getPhoneField() != null) {
                // Writes the current text into the field on each text change. It is skipped while
                // no vm or field is set, so text entered before setVm goes nowhere.
                vm.getPhoneField().set(TextViewBindingAdapter.getTextString(etPhone));
            }
        }
    };
    public final InverseBindingListener etCodeAndroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            UnionPayViewModel vm = mVm;
            if (vm != null && vm.getCodeField() != null) {
                // Follows the same path for the code input, into the vm's code field.
                vm.getCodeField().set(TextViewBindingAdapter.getTextString(etCode));
            }
        }
    };

    public FrgUnionPayWritePayInfoBinding(DataBindingComponent bindingComponent, View root) {
        // 8 slots: 0 is the root, 1 is tvPayType, and 2 to 7 are the views with ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public FrgUnionPayWritePayInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 observed fields: 0 phoneField, 1 codeField, 2 codeCountDown (LiveData)
        super(bindingComponent, root, 3);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.tvPayType = (android.widget.TextView) bindings[1];
        // Clears the binding tag on this view once the view has been found.
        this.tvPayType.setTag(null);
        this.toolbar = (com.ralvanix.widget.CenterTitleToolbar) bindings[2];
        this.tvBankName = (android.widget.TextView) bindings[3];
        this.etPhone = (android.widget.EditText) bindings[4];
        this.etCode = (android.widget.EditText) bindings[5];
        this.tvSendCode = (android.widget.TextView) bindings[6];
        this.btnSubmit = (com.ralvanix.widget.common.round.RoundButton) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    public void setVm(UnionPayViewModel vm) {
        this.mVm = vm;
        synchronized(this) {
            // Bit 0x8 is in the masks of the phone, code and countdown steps, so a new vm
            // refreshes and re-registers all three.
            mDirtyFlags |= 0x8L;
        }
        // Only schedules the pass. The views change when executeBindings runs.
        super.requestRebind();
    }

    public UnionPayViewModel getVm() {
        return mVm;
    }

    public void setEntity(UnionCardInfo entity) {
        this.mEntity = entity;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        super.requestRebind();
    }

    public UnionCardInfo getEntity() {
        return mEntity;
    }

    public void setPayType(Integer payType) {
        this.mPayType = payType;
        synchronized(this) {
            // Bit 0x20 reaches only the pay type step.
            mDirtyFlags |= 0x20L;
        }
        super.requestRebind();
    }

    public Integer getPayType() {
        return mPayType;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The initial bit 0x40 is in every mask, so a full pass rebinds every view and also
            // attaches the text watchers.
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
        // Returns false for every id, so vm and payType must be set through their own setters.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // a changed field (or the LiveData) marks its own bit
        if (fieldId == 0 && localFieldId >= 0 && localFieldId < 3) {
            synchronized(this) {
                // localFieldId is the registration slot, so 1 << id gives its bit. The phone field
                // in slot 0 sets 0x1, the code field in slot 1 sets 0x2 and the LiveData in slot 2
                // sets 0x4.
                mDirtyFlags |= 1L << localFieldId;
            }
            // Returning true makes the library schedule a rebind for the bit just set.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are read and cleared in one locked step. Bits set after this wait for the
            // next pass.
            mDirtyFlags = 0;
        }
        UnionPayViewModel vm = mVm;
        ObservableField<String> phone = null;
        ObservableField<String> code = null;
        LiveData<Long> countDown = null;
        // With no vm, all three stay null. That clears both inputs, drops their observers below
        // and treats the countdown as 0.
        if (vm != null) {
            phone = vm.getPhoneField();
            code = vm.getCodeField();
            countDown = vm.getCodeCountDown();
        }
        // 0x49 is the initial bit, the vm bit and the phone field bit: 0x40 | 0x8 | 0x1.
        if ((dirtyFlags & 0x49L) != 0) {
            // Moves observer slot 0 to the current field and drops any field from an earlier vm. A
            // null field unregisters the slot.
            updateRegistration(0, phone);
            // setText leaves the view alone when the text is unchanged, so a field value set by
            // the watcher and coming back here is not written again in a loop.
            TextViewBindingAdapter.setText(etPhone, phone != null ? phone.get() : null);
        }
        if ((dirtyFlags & 0x4aL) != 0) {
            updateRegistration(1, code);
            TextViewBindingAdapter.setText(etCode, code != null ? code.get() : null);
        }
        if ((dirtyFlags & 0x4cL) != 0) {
            // Countdown changes arrive only if the binding has a lifecycle owner, because the
            // LiveData is observed through one.
            updateLiveDataRegistration(2, countDown);
            // A missing vm, LiveData or value counts as 0, so the button is enabled and shows
            // wallet_get_code. A value of 42 disables the button and formats 42 into
            // wallet_code_again.
            long seconds = countDown != null && countDown.getValue() != null ? countDown.getValue() : 0L;
            // while a code is on its way the button counts down and cannot be pressed
            tvSendCode.setEnabled(seconds <= 0);
            TextViewBindingAdapter.setText(tvSendCode, seconds > 0
                    ? tvSendCode.getResources().getString(R.string.wallet_code_again, seconds)
                    : tvSendCode.getResources().getString(R.string.wallet_get_code));
        }
        if ((dirtyFlags & 0x60L) != 0) {
            // pay type 1 is the card's quick pay
            Integer payType = mPayType;
            // A null payType or any value other than 1, such as 2, clears the text.
            TextViewBindingAdapter.setText(tvPayType, payType != null && payType == 1
                    ? tvPayType.getResources().getString(R.string.wallet_union_pay) : null);
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // Attached only on a full pass, because the listener fields never change. Later passes
            // skip this step.
            TextViewBindingAdapter.setTextWatcher(etPhone, null, null, null, etPhoneAndroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(etCode, null, null, null, etCodeAndroidTextAttrChanged);
        }
    }
}
