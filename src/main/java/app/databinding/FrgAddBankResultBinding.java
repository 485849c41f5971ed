/*
 * Fills the result screen for adding a bank card. It shows the view model's name, card, branch,
 * bank and ID strings, and switches the status title, tip, icon and save-button visibility on an
 * integer mode. Setters and observable-field callbacks only set bits in mDirtyFlags and ask for a
 * rebind; executeBindings later takes and clears those bits and updates just the views whose bits
 * are set. The five ObservableField values are registered in slots 0 to 4 on each pass that reads
 * them, which is what routes their later changes back through onFieldChange. The constructor ends
 * with invalidateAll, so the first pass fills every view.
 */
package app.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ralvanix.widget.CenterTitleToolbar;
import com.ralvanix.widget.common.round.RoundButton;
import com.braberen.xls.R;
import com.braberen.xls.vm.AddBankViewModel;

/**
 * Binding for the add-bank result screen. Dirty bits: 0x1 realName, 0x2 bankAddress, 0x4 bankCard,
 * 0x8 bankName, 0x10 idCardNo, 0x20 mode, 0x40 viewModel, 0x80 invalidate-all. Bits from 0x100 up
 * exist only in the local copy inside executeBindings.
 */
public class FrgAddBankResultBinding extends AddBankBaseBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Gives views that carry an id but no binding expression a fixed slot (9 to 12) in the array
     * built by mapBindings, so the constructor can hand them to the base class.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvSelectCityReadonly, 9);
        sViewsWithIds.put(R.id.appbar, 10);
        sViewsWithIds.put(R.id.toolbar_layout, 11);
        sViewsWithIds.put(R.id.toolbar, 12);
    }

    /**
     * The five text views below are filled from the view model's observable strings; each is
     * written only when its own field bit, the viewModel bit or the invalidate-all bit is set.
     */
    public final TextView realNameText;

    public final TextView accountText;
    public final TextView branchText;
    public final TextView bankNameText;
    public final TextView idCardText;
    /**
     * Holds pending work as the bits listed on the class; the constructor's invalidateAll replaces
     * this all-ones start value with 0x80, which every mask in executeBindings includes.
     */
    public long mDirtyFlags = -1L;
    public FrgAddBankResultBinding(DataBindingComponent bindingComponent, View root) {
        // 13 is the size of the bindings array: slot 0 is the root, slots 1 to 8 are views with
        // bound expressions, and 9 to 12 come from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    /**
     * Stores the mode, marks bit 0x20, notifies property id 22 and schedules a rebind, so views
     * change on the next executeBindings, not here. The bit is set under the same lock
     * executeBindings uses to take the flags, so a call made during a pass is kept for the next
     * one.
     */
    @Override
    public void setMode(Integer Mode) {
        this.mMode = Mode;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    /**
     * Same pattern as setMode with bit 0x40 and property id 26; because 0x40 is in the mask of
     * every text view, a new view model makes the next pass re-read and re-register all five
     * fields.
     */
    @Override
    public void setViewModel(AddBankViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    /**
     * Returns false for every id, so these variables can be set only through setMode and
     * setViewModel, not through the generic id-based path.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
    /**
     * Called when a field registered by updateRegistration changes; localFieldId is the slot used
     * there, 0 to 4, in the order realName, bankAddress, bankCard, bankName, idCardNo. Any other
     * slot returns false and schedules nothing.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelRealName((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelBankAddress((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeViewModelBankCard((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeViewModelBankName((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeViewModelIdCardNo((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    /**
     * Sets bit 0x1 only for fieldId 0, the id an ObservableField reports when its value is set;
     * returning true lets the base class request a rebind. The four methods below do the same for
     * bits 0x2, 0x4, 0x8 and 0x10.
     */
    public final boolean onChangeViewModelRealName(ObservableField<String> ViewModelRealName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelBankAddress(ObservableField<String> ViewModelBankAddress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelBankCard(ObservableField<String> ViewModelBankCard, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelBankName(ObservableField<String> ViewModelBankName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelIdCardNo(ObservableField<String> ViewModelIdCardNo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Copies and clears the flags in one locked step, so any setter or field change arriving
        // during this pass sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        Integer mode = mMode;
        AddBankViewModel viewModel = mViewModel;
        // 0xa0 is the mode bit plus the invalidate-all bit: the status views are recomputed only
        // when one of them is set.
        long modeDirty = dirtyFlags & 0xa0L;
        boolean checking;
        boolean failed;
        int buttonVisibility;
        if (modeDirty != 0L) {
            // A null mode unboxes to 0, so it counts as neither checking (1) nor failed (2).
            int modeValue = ViewDataBinding.safeUnbox(mode);
            checking = modeValue == 1;
            failed = modeValue == 2;
            if (modeDirty != 0L) {
                // Bits from 0x100 up are local markers for which status strings and drawable to
                // load. When not checking, 0x100, 0x400 and 0x40000 are set so the
                // finish-or-failure title, icon and tip are built below. For mode 2: checking is
                // false and failed is true, so the failure strings and order_cancel icon are
                // chosen.
                if (checking) {
                    dirtyFlags = dirtyFlags | 0x200L | 0x800L | 0x80000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x100L | 0x400L | 0x40000L;
                }
            }
            if ((dirtyFlags & 0x40000L) != 0L) {
                dirtyFlags |= failed ? 0x2000L : 0x1000L;
            }
            if ((dirtyFlags & 0x100L) != 0L) {
                dirtyFlags |= failed ? 0x8000L : 0x4000L;
            }
            if ((dirtyFlags & 0x400L) != 0L) {
                dirtyFlags |= failed ? 0x20000L : 0x10000L;
            }
            if ((dirtyFlags & 0xa0L) != 0L) {
                dirtyFlags |= failed ? 0x200000L : 0x100000L;
            }
            // the button is only shown after a failed check
            buttonVisibility = failed ? View.VISIBLE : View.GONE;
        } else {
            // These defaults are never shown, since the status views are written only when the
            // mode or invalidate-all bit is set, the same condition that skipped this branch.
            failed = false;
            buttonVisibility = 0;
            checking = false;
        }
        String viewModelRealName;
        String viewModelBankAddress;
        String viewModelBankCard;
        String viewModelBankName;
        String viewModelIdCardNo;
        // 0xdf covers the five field bits, the viewModel bit and the invalidate-all bit but not
        // the mode bit, so a mode change alone reads no fields.
        if ((dirtyFlags & 0xdfL) != 0L) {
            // read viewModel.realName
            if ((dirtyFlags & 0xc1L) != 0L) {
                // A null view model yields a null field; updateRegistration with null drops the
                // earlier listener in slot 0, so the text is cleared and an old field no longer
                // drives this binding.
                ObservableField<String> field = viewModel != null ? viewModel.getRealName() : null;
                // Registering under slot 0 ties later changes of this field to case 0 in
                // onFieldChange; the other four fields use slots 1 to 4 the same way.
                updateRegistration(0, field);
                viewModelRealName = field != null ? field.get() : null;
            } else {
                viewModelRealName = null;
            }
            // read viewModel.bankAddress (the branch)
            if ((dirtyFlags & 0xc2L) != 0L) {
                ObservableField<String> field = viewModel != null ? viewModel.getBankAddress() : null;
                updateRegistration(1, field);
                viewModelBankAddress = field != null ? field.get() : null;
            } else {
                viewModelBankAddress = null;
            }
            // read viewModel.bankCard (the card number)
            if ((dirtyFlags & 0xc4L) != 0L) {
                ObservableField<String> field = viewModel != null ? viewModel.getBankCard() : null;
                updateRegistration(2, field);
                viewModelBankCard = field != null ? field.get() : null;
            } else {
                viewModelBankCard = null;
            }
            // read viewModel.bankName
            if ((dirtyFlags & 0xc8L) != 0L) {
                ObservableField<String> field = viewModel != null ? viewModel.getBankName() : null;
                updateRegistration(3, field);
                viewModelBankName = field != null ? field.get() : null;
            } else {
                viewModelBankName = null;
            }
            // read viewModel.idCardNo (the ID number)
            if ((dirtyFlags & 0xd0L) != 0L) {
                ObservableField<String> field = viewModel != null ? viewModel.getIdCardNo() : null;
                updateRegistration(4, field);
                viewModelIdCardNo = field != null ? field.get() : null;
            } else {
                viewModelIdCardNo = null;
            }
        } else {
            viewModelIdCardNo = null;
            viewModelBankAddress = null;
            viewModelRealName = null;
            viewModelBankCard = null;
            viewModelBankName = null;
        }
        // Built only when the non-checking path marked 0x40000: failed picks the failure tip, any
        // other non-checking mode the finish tip.
        String finishTip = (dirtyFlags & 0x40000L) != 0L
                ? statusTipText.getResources().getString(failed ? R.string.bank_check_failure_tip : R.string.bank_finish_tip)
                : null;
        String finishTitle = (dirtyFlags & 0x100L) != 0L
                ? statusText.getResources().getString(failed ? R.string.bank_check_failure : R.string.bank_finish) : null;
        Drawable statusDrawable;
        // Loads the failure or finish icon from statusText's context; while checking this block is
        // skipped and the checking icon is loaded below instead.
        if ((dirtyFlags & 0x400L) != 0L) {
            Context context;
            int drawableId;
            if (failed) {
                context = statusText.getContext();
                drawableId = R.drawable.order_cancel;
            } else {
                context = statusText.getContext();
                drawableId = R.drawable.order_finish;
            }
            statusDrawable = AppCompatResources.getDrawable(context, drawableId);
        } else {
            statusDrawable = null;
        }
        long statusDirty = dirtyFlags & 0xa0L;
        String statusTitle;
        String statusTip;
        if (statusDirty != 0L) {
            // Worked cases: mode 1 gives the checking title, tip and order_dzf icon with the
            // button gone; mode 2 gives the failure texts, the order_cancel icon and a visible
            // button; null, 0 or any other value gives the finish texts and order_finish icon with
            // the button gone.
            statusTitle = checking ? statusText.getResources().getString(R.string.bank_checking) : finishTitle;
            if (checking) {
                statusDrawable = AppCompatResources.getDrawable(statusText.getContext(), R.drawable.order_dzf);
            }
            statusTip = checking ? statusTipText.getResources().getString(R.string.bank_checking_tip) : finishTip;
        } else {
            statusDrawable = null;
            statusTitle = null;
            statusTip = null;
        }
        // The four status views are written together, only in a pass where the mode or
        // invalidate-all bit was dirty.
        if (statusDirty != 0L) {
            this.saveButton.setVisibility(buttonVisibility);
            TextViewBindingAdapter.setDrawableTop(this.statusText, statusDrawable);
            TextViewBindingAdapter.setText(this.statusText, statusTitle);
            TextViewBindingAdapter.setText(this.statusTipText, statusTip);
        }
        // A null string, from a null view model or an unset field, leaves the view empty.
        if ((dirtyFlags & 0xc1L) != 0L) {
            TextViewBindingAdapter.setText(this.realNameText, viewModelRealName);
        }
        if ((dirtyFlags & 0xc4L) != 0L) {
            TextViewBindingAdapter.setText(this.accountText, viewModelBankCard);
        }
        if ((dirtyFlags & 0xc2L) != 0L) {
            TextViewBindingAdapter.setText(this.branchText, viewModelBankAddress);
        }
        if ((dirtyFlags & 0xc8L) != 0L) {
            TextViewBindingAdapter.setText(this.bankNameText, viewModelBankName);
        }
        if ((dirtyFlags & 0xd0L) != 0L) {
            TextViewBindingAdapter.setText(this.idCardText, viewModelIdCardNo);
        }
    }
    /**
     * Reports pending work while any bit is set, including the time between a setter call and the
     * next executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    /**
     * Replaces the flags with 0x80 rather than adding to them; since every mask in executeBindings
     * includes 0x80, the next pass recomputes all status and text views.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }
    /**
     * The 5 passed to the base class is the number of observable field slots, matching the
     * updateRegistration ids 0 to 4; the base class also receives the views in slots 0 and 6 to
     * 12.
     */
    public FrgAddBankResultBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 5, (AppBarLayout) bindings[10], (RoundButton) bindings[8],
                (CoordinatorLayout) bindings[0], (CenterTitleToolbar) bindings[12],
                (CollapsingToolbarLayout) bindings[11], (TextView) bindings[9], (TextView) bindings[6],
                (TextView) bindings[7]);
        // Clearing each tag removes the layout marker that mapBindings used to locate the view.
        saveButton.setTag(null);
        coordinatorLayout.setTag(null);
        realNameText = (TextView) bindings[1];
        realNameText.setTag(null);
        accountText = (TextView) bindings[2];
        accountText.setTag(null);
        branchText = (TextView) bindings[3];
        branchText.setTag(null);
        bankNameText = (TextView) bindings[4];
        bankNameText.setTag(null);
        idCardText = (TextView) bindings[5];
        idCardText.setTag(null);
        statusText.setTag(null);
        statusTipText.setTag(null);
        setRootTag(root);
        // Leaves only the invalidate-all bit set and schedules the first pass, so every view is
        // filled once even if no setter is called.
        invalidateAll();
    }

}
