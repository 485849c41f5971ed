/*
 * Binds a transaction form to a TxViewModel: two inputs, a balance line and a submit button, with
 * two-way text on both inputs. The model's four ObservableFields, enabled, keyword, balance and
 * amount, are watched through local field ids 0 to 3, and a change in one marks its own dirty bit.
 * setViewModel marks 0x10, which every inner mask includes, so a new model has all four fields
 * reread. executeBindings takes and clears the bits, re-registers each field it reads, then
 * updates only the views whose bits are set. Typing in amountInput writes to keyword and typing in
 * passwordInput writes to amount, and a click on submit calls the model's submit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.braberen.xls.R;

public class TransactionFragmentBinding extends TransactionFragmentBaseBinding implements app.generated.callback.OnClickListener.Listener {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 5 to 11 are views found by id with nothing bound to them; slots 1 to 4 come from
        // tagged views, and slot 0 is the root.
        sViewsWithIds.put(R.id.textView79, 5);
        sViewsWithIds.put(R.id.textView80, 6);
        sViewsWithIds.put(R.id.view8, 7);
        sViewsWithIds.put(R.id.recyclerView, 8);
        sViewsWithIds.put(R.id.appBarLayout, 9);
        sViewsWithIds.put(R.id.toolbarLayout, 10);
        sViewsWithIds.put(R.id.toolbar, 11);
    }
    // views
    public final TextView balanceText;
    public final Button submitButton;
    // listeners
    public final View.OnClickListener submitClickListener;
    // dirty bits: 0x1 enabled, 0x2 keyword, 0x4 balance, 0x8 amount, 0x10 viewModel, 0x20 initial binding
    public long mDirtyFlags = -1L;
    // Inverse Binding Event Handlers
    public InverseBindingListener amountInputandroidTextAttrChanged = new InverseBindingListener() {
        // Called by the text watcher after amountInput's text changes; the shown text is read as a
        // string and stored in viewModel.keyword.
        @Override
        public void onChange() {
            // Inverse of viewModel.keyword
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(amountInput);
            // viewModel.keyword
            androidx.databinding.ObservableField<java.lang.String> viewModelKeyword = null;
            // viewModel
            com.braberen.xls.vm.TxViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            // With no model set, the typed text is dropped and nothing is stored.
            if (viewModelJavaLangObjectNull) {



                viewModelKeyword = viewModel.getKeyword();

                boolean viewModelKeywordJavaLangObjectNull = false;


                viewModelKeywordJavaLangObjectNull = (viewModelKeyword) != (null);
                // A model whose getKeyword returns null also drops the text, without throwing.
                if (viewModelKeywordJavaLangObjectNull) {




                    // Setting the field marks bit 0x2, which writes the same text back to
                    // amountInput. TextViewBindingAdapter.setText skips text equal to what is shown,
                    // which stops the loop.
                    viewModelKeyword.set(callbackArg_0);
                }
            }
        }
    };
    /**
     * Same as above for passwordInput: its text is written back to viewModel.amount, and nothing
     * happens while either is null.
     */
    public InverseBindingListener passwordInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.amount
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(passwordInput);
            // viewModel
            com.braberen.xls.vm.TxViewModel viewModel = mViewModel;
            // viewModel.amount
            androidx.databinding.ObservableField<java.lang.String> viewModelAmount = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {



                viewModelAmount = viewModel.getAmount();

                boolean viewModelAmountJavaLangObjectNull = false;


                viewModelAmountJavaLangObjectNull = (viewModelAmount) != (null);
                if (viewModelAmountJavaLangObjectNull) {




                    // Storing the value fires onChangeViewModelAmount with field id 0, which marks
                    // bit 0x8 and schedules a rebind of passwordInput.
                    viewModelAmount.set(callbackArg_0);
                }
            }
        }
    };

    public TransactionFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a twelve-slot array whose indices the casts below and the ids above
        // must match.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    public TransactionFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of local field ids, one per observed ObservableField; it must cover
        // every slot used by updateRegistration and every case in onFieldChange.
        super(bindingComponent, root, 4
            , (com.google.android.material.appbar.AppBarLayout) bindings[9]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.widget.EditText) bindings[1]
            , (com.ralvanix.widget.common.EyeEditText) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (com.ralvanix.widget.CenterTitleToolbar) bindings[11]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[10]
            , (android.view.View) bindings[7]
            );
        this.rootLayout.setTag(null);
        this.amountInput.setTag(null);
        this.passwordInput.setTag(null);
        this.balanceText = (TextView) bindings[2];
        this.balanceText.setTag(null);
        this.submitButton = (Button) bindings[4];
        this.submitButton.setTag(null);
        setRootTag(root);
        // listeners
        submitClickListener = new app.generated.callback.OnClickListener(this, 1);
        // invalidateAll comes after the click listener is created, because the first pass is what
        // attaches it to the button.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x20 is set, and every mask in executeBindings includes it, so this pass
                // reads all four fields, attaches the watchers and the click listener, and sets
                // every view.
                mDirtyFlags = 0x20L;
        }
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
    public void setViewModel(com.braberen.xls.vm.TxViewModel ViewModel) {
        // A new model marks 0x10, so the next pass rereads every field from it, and
        // updateRegistration moves each observer from the old field to the new one.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 enabled, 1 keyword, 2 balance, 3
        // amount. Returning false for any other id means no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEnabled((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelKeyword((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelBalance((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelAmount((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModelEnabled(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelEnabled, int fieldId) {
        // ObservableField.set reports field id 0, meaning the whole value changed; any other id is
        // ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule, marking 0x2 so that only amountInput's text is redone.
     */
    public final boolean onChangeViewModelKeyword(androidx.databinding.ObservableField<java.lang.String> ViewModelKeyword, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks 0x4, which redoes only the balance line.
     */
    public final boolean onChangeViewModelBalance(androidx.databinding.ObservableField<java.lang.String> ViewModelBalance, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks 0x8, which redoes only passwordInput's text.
     */
    public final boolean onChangeViewModelAmount(androidx.databinding.ObservableField<java.lang.String> ViewModelAmount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock, so a change arriving during the pass
        // sets a fresh bit and triggers another rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // viewModel.balance
        androidx.databinding.ObservableField<java.lang.String> viewModelBalance = null;
        // viewModel
        com.braberen.xls.vm.TxViewModel viewModel = mViewModel;
        // viewModel.keyword
        androidx.databinding.ObservableField<java.lang.String> viewModelKeyword = null;
        // viewModel.enabled
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelEnabled = null;
        // viewModel.enabled.get()
        java.lang.Boolean viewModelEnabledBoxed = null;
        boolean viewModelEnabledGet = false;
        // viewModel.amount
        androidx.databinding.ObservableField<java.lang.String> viewModelAmount = null;
        // viewModel.balance.get()
        java.lang.String viewModelBalanceGet = null;
        // viewModel.keyword.get()
        java.lang.String viewModelKeywordGet = null;
        // viewModel.amount.get()
        java.lang.String viewModelAmountGet = null;
        java.lang.String balanceTextAndroidStringUsefulBalanceViewModelBalanceGet = null;

        // 0x3f matches any of the six bits; each inner mask joins one field's bit with 0x10 for a
        // new model and 0x20 for the first pass.
        if ((dirtyFlags & 0x3fL) != 0) {

            if ((dirtyFlags & 0x31L) != 0) {

                if (viewModel != null) {
                    // read viewModel.enabled
                    viewModelEnabled = viewModel.getEnabled();
                }
                // This runs even when the field is null, which drops the observer from any earlier
                // field; registering here is how later set calls reach onFieldChange.
                updateRegistration(0, viewModelEnabled);


                if (viewModelEnabled != null) {
                    // read viewModel.enabled.get()
                    viewModelEnabledBoxed = viewModelEnabled.get();
                }
                // safeUnbox turns a null Boolean into false, so a missing model, field or value
                // leaves the button disabled.
                viewModelEnabledGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelEnabledBoxed);
            }
            if ((dirtyFlags & 0x32L) != 0) {

                if (viewModel != null) {
                    // read viewModel.keyword
                    viewModelKeyword = viewModel.getKeyword();
                }
                // Slot 1 must stay paired with case 1 in onFieldChange, as must every other slot
                // with its case.
                updateRegistration(1, viewModelKeyword);


                if (viewModelKeyword != null) {
                    // read viewModel.keyword.get()
                    viewModelKeywordGet = viewModelKeyword.get();
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                if (viewModel != null) {
                    // read viewModel.balance
                    viewModelBalance = viewModel.getBalance();
                }
                updateRegistration(2, viewModelBalance);


                if (viewModelBalance != null) {
                    // read viewModel.balance.get()
                    viewModelBalanceGet = viewModelBalance.get();
                }


                // The formatted string is built here so the resource lookup happens only when 0x4,
                // 0x10 or 0x20 is set.
                balanceTextAndroidStringUsefulBalanceViewModelBalanceGet = this.balanceText.getResources().getString(R.string.useful_balance, viewModelBalanceGet);
            }
            if ((dirtyFlags & 0x38L) != 0) {

                if (viewModel != null) {
                    // read viewModel.amount
                    viewModelAmount = viewModel.getAmount();
                }
                updateRegistration(3, viewModelAmount);


                if (viewModelAmount != null) {
                    // read viewModel.amount.get()
                    viewModelAmountGet = viewModelAmount.get();
                }
            }
        }
        // On the first pass this runs before the watcher below is attached, so setting the initial
        // keyword text does not write back to the model.
        if ((dirtyFlags & 0x32L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amountInput, viewModelKeywordGet);
        }
        // The watchers and click listener are attached only when 0x20 is set, so a field or model
        // change never adds them a second time.
        if ((dirtyFlags & 0x20L) != 0) {
            // The three null handlers leave the before, on and after callbacks empty; only the
            // inverse listener reacts to edits.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.amountInput, null, null, null, amountInputandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.passwordInput, null, null, null, passwordInputandroidTextAttrChanged);
            this.submitButton.setOnClickListener(submitClickListener);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            // This runs after the watchers are attached. When the shown text changes,
            // passwordInputandroidTextAttrChanged writes the same value back to amount.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.passwordInput, viewModelAmountGet);
        }
        // Balance has its own bit, so a balance change updates only this line and leaves both
        // inputs alone.
        if ((dirtyFlags & 0x34L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.balanceText, balanceTextAndroidStringUsefulBalanceViewModelBalanceGet);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            this.submitButton.setEnabled(viewModelEnabledGet);
        }
    }
    /**
     * Reached from the click listener created in the constructor with source id 1. sourceId and
     * the clicked view are not checked, and a click while no model is set does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.braberen.xls.vm.TxViewModel viewModel = mViewModel;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.submit();
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
