/*
 * Keeps three EditText views in step, both ways, with the nickname, real name and phone
 * ObservableFields of an AlterPersonalViewModel. Setters and field callbacks only set bits in
 * dirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * same lock, then re-reads only the affected fields, moves their listener registrations and writes
 * their text. Text the user types flows back through the three InverseBindingListener fields into
 * the same ObservableFields, and their change callbacks then mark the matching bit again. The
 * watchers that call those listeners are attached only on the full-rebind pass that the
 * constructor requests last.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.braberen.xls.R;
import com.braberen.xls.vm.AlterPersonalViewModel;

/**
 * Dirty bits: 0x1 means the nickname changed, 0x2 the phone, 0x4 the real name, 0x8 the view
 * model, and 0x10 is a full rebind. Every text mask below also contains 0x8, so bit 0x8 rewrites
 * all three edits just as 0x10 does, but it does not reattach the watchers.
 */
public class AlterPersonalBinding extends AlterPersonalBaseBinding  {

    /**
     * No layouts are included, so mapBindings receives null for includes.
     */
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps the three views found by id to slots 4 to 6 of the bindings array; slots 0 to 3 are
        // not listed here, and the constructor reads them from the array and resets their tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appBarLayout, 4);
        sViewsWithIds.put(R.id.toolbarLayout, 5);
        sViewsWithIds.put(R.id.toolbar, 6);
    }
    // views
    public final android.widget.EditText firstEdit;
    public final android.widget.EditText secondEdit;
    public final android.widget.EditText thirdEdit;

    public AlterPersonalBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The array size of 7 covers every index from 0 to 6 that the other constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public AlterPersonalBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable slots this binding can register, and it matches the
        // local field ids 0, 1 and 2 used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 3
            , (com.google.android.material.appbar.AppBarLayout) bindings[4]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (com.ralvanix.widget.CenterTitleToolbar) bindings[6]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[5]
            );
        this.coordinatorLayout.setTag(null);
        // Index 1 is the nickname edit, 2 the real name edit and 3 the phone edit; each view taken
        // from the array has its tag reset to null.
        this.firstEdit = (android.widget.EditText) bindings[1];
        this.firstEdit.setTag(null);
        this.secondEdit = (android.widget.EditText) bindings[2];
        this.secondEdit.setTag(null);
        this.thirdEdit = (android.widget.EditText) bindings[3];
        this.thirdEdit.setTag(null);
        setRootTag(root);
        // Java runs field initializers after super returns and before this line, so the three
        // listener fields already exist when the first full rebind attaches them, and dirtyFlags
        // already holds its all-ones start value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, replacing the all-ones start value or any narrower
                // bits. That loses nothing, because 0x10 alone matches every mask in
                // executeBindings.
                dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending, including the all-ones value the field starts with.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(AlterPersonalViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x8 makes the next pass re-read all three fields of the new view model and move
            // the listener registrations onto them.
            dirtyFlags |= 0x8L;
        }
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is reported as unknown, so setViewModel is the only way in this class
        // to supply the view model.
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field id is the first argument that executeBindings passed to
        // updateRegistration: 0 for nickname, 1 for phone and 2 for real name. Returning true
        // tells the library that a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelNickname((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelPhone((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelRealName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    // a field id of 0 means the whole observable changed
    public final boolean onChangeViewModelNickname(androidx.databinding.ObservableField<java.lang.String> field, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelRealName(androidx.databinding.ObservableField<java.lang.String> field, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelPhone(androidx.databinding.ObservableField<java.lang.String> field, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The copy and the clear happen under one lock. A change that lands while the views are
        // being written therefore sets fresh bits for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.String> viewModelNickname = null;
        java.lang.String viewModelPhoneGetValue = null;
        // The view model is read once into a local, so the whole pass works on one view model even
        // if setViewModel runs meanwhile.
        com.braberen.xls.vm.AlterPersonalViewModel viewModel = this.viewModel;
        java.lang.String viewModelRealNameGetValue = null;
        java.lang.String viewModelNicknameGetValue = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelPhone = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelRealName = null;

        // 0x1f is the union of all five bits; with none of them set, nothing is read here.
        if ((dirtyFlags & 0x1fL) != 0) {
                if ((dirtyFlags & 0x19L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.nickname
                            viewModelNickname = viewModel.getNickname();
                        }
                        // This runs even when viewModel is null, so the listener on a previously
                        // registered nickname field is dropped. Id 0 routes its changes to
                        // onChangeViewModelNickname.
                        updateRegistration(0, viewModelNickname);

                        if (viewModelNickname != null) {
                            // read viewModel.nickname.get()
                            viewModelNicknameGetValue = viewModelNickname.get();
                        }
                }
                if ((dirtyFlags & 0x1aL) != 0) {
                        if (viewModel != null) {
                            // read viewModel.phone
                            viewModelPhone = viewModel.getPhone();
                        }
                        // As with the nickname, id 1 sends later phone changes to
                        // onChangeViewModelPhone, and passing null drops the old registration.
                        updateRegistration(1, viewModelPhone);

                        if (viewModelPhone != null) {
                            // read viewModel.phone.get()
                            viewModelPhoneGetValue = viewModelPhone.get();
                        }
                }
                if ((dirtyFlags & 0x1cL) != 0) {
                        if (viewModel != null) {
                            // read viewModel.realName
                            viewModelRealName = viewModel.getRealName();
                        }
                        updateRegistration(2, viewModelRealName);

                        if (viewModelRealName != null) {
                            // read viewModel.realName.get()
                            viewModelRealNameGetValue = viewModelRealName.get();
                        }
                }
        }
        // For example, dirtyFlags 0x1 (only the nickname changed) matches 0x19 but not 0x1a or 0x1c, so only
        // firstEdit is rewritten.
        if ((dirtyFlags & 0x19L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstEdit, viewModelNicknameGetValue);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // The final argument is the listener the adapter calls after each text change; the
            // three nulls leave the before, on and after callbacks empty.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.firstEdit, null, null, null, firstTextListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.secondEdit, null, null, null, secondTextListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.thirdEdit, null, null, null, thirdTextListener);
        }
        // secondEdit is paired with the real name and thirdEdit with the phone, and the inverse
        // listeners use the same pairs. Keep both directions in step when changing either one.
        if ((dirtyFlags & 0x1cL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondEdit, viewModelRealNameGetValue);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.thirdEdit, viewModelPhoneGetValue);
        }
    }
    // writes firstEdit's text back into viewModel.getNickname()
    public InverseBindingListener firstTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // The text is read first and written back only when both the view model and its field
            // exist; otherwise the typed text stays in the view alone.
            String firstEditText = TextViewBindingAdapter.getTextString(AlterPersonalBinding.this.firstEdit);
            AlterPersonalViewModel viewModel = AlterPersonalBinding.this.viewModel;
            if (viewModel != null) {
                ObservableField<String> viewModelNickname = viewModel.getNickname();
                if (viewModelNickname != null) {
                    // Setting the field fires onChangeViewModelNickname, which sets bit 0x1 and
                    // rebinds. The adapter's setText then finds the edit already holding that text
                    // and leaves it alone, so the round trip ends there.
                    viewModelNickname.set(firstEditText);
                }
            }
        }
    };
    // writes secondEdit's text back into viewModel.getRealName()
    public InverseBindingListener secondTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String secondEditText = TextViewBindingAdapter.getTextString(AlterPersonalBinding.this.secondEdit);
            AlterPersonalViewModel viewModel = AlterPersonalBinding.this.viewModel;
            if (viewModel != null) {
                ObservableField<String> viewModelRealName = viewModel.getRealName();
                if (viewModelRealName != null) {
                    // Real name and phone follow the same round trip as the nickname, through bits
                    // 0x4 and 0x2.
                    viewModelRealName.set(secondEditText);
                }
            }
        }
    };
    // writes thirdEdit's text back into viewModel.getPhone()
    public InverseBindingListener thirdTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String thirdEditText = TextViewBindingAdapter.getTextString(AlterPersonalBinding.this.thirdEdit);
            AlterPersonalViewModel viewModel = AlterPersonalBinding.this.viewModel;
            if (viewModel != null) {
                ObservableField<String> viewModelPhone = viewModel.getPhone();
                if (viewModelPhone != null) {
                    viewModelPhone.set(thirdEditText);
                }
            }
        }
    };
    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;
}
