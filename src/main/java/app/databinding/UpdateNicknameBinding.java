/*
 * Two-way binds a nickname edit field to the ObservableField<String> held by an
 * UpdateNicknameViewModel. setViewModel stores the model and marks bit 0x2, a change inside the
 * observed field arrives through onFieldChange and marks bit 0x1, and invalidateAll marks bit 0x4.
 * executeBindings then re-registers the field, copies its value into the edit text and, on a full
 * rebind, installs a text watcher. That watcher runs the inverse listener, which writes typed text
 * back into the same field. Dirty bits are always read and written under synchronized (this).
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ralvanix.widget.CenterTitleToolbar;
import com.ralvanix.widget.common.ClearEditText;
import com.braberen.xls.R;
import com.braberen.xls.vm.UpdateNicknameViewModel;

/**
 * 更新昵称
 */
public class UpdateNicknameBinding extends UpdateNicknameBaseBinding {

    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        // Slots 2 to 4 are views with ids only; the coordinator at 0 and the edit field at 1 are
        // bound views without entries here.
        VIEW_IDS.put(R.id.appBarLayout, 2);
        VIEW_IDS.put(R.id.toolbarLayout, 3);
        VIEW_IDS.put(R.id.toolbar, 4);
    }
    // writes the edited text back into the view model's nickname
    public InverseBindingListener nicknameViewandroidTextAttrChanged = new InverseBindingListener() {

        @Override
        public void onChange() {
            String callbackArg0 = TextViewBindingAdapter.getTextString(nicknameView);
            UpdateNicknameViewModel viewModel = mViewModel;
            boolean viewModelJavaLangObjectNull = false;
            ObservableField<String> nickname = null;
            boolean nicknameJavaLangObjectNull = false;

            // If either the view model or its nickname field is null, the typed text is dropped
            // without error.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                nickname = viewModel.getNickname();

                nicknameJavaLangObjectNull = (nickname) != (null);
                if (nicknameJavaLangObjectNull) {
                    nickname.set(callbackArg0);
                }
            }
        }
    };

    // dirty bits awaiting a rebind
    public long dirtyFlags = -1L;

    public UpdateNicknameBinding(DataBindingComponent bindingComponent, View view) {
        // 5 binding slots, covering indices 0 to 4.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, INCLUDES, VIEW_IDS));
    }

    public UpdateNicknameBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves slot 0 for the nickname ObservableField registered in
        // executeBindings.
        super(bindingComponent, root, 1
                , (AppBarLayout) bindings[2]
                , (CoordinatorLayout) bindings[0]
                , (ClearEditText) bindings[1]
                , (CenterTitleToolbar) bindings[4]
                , (CollapsingToolbarLayout) bindings[3]
        );
        this.coordinatorLayout.setTag(null);
        this.nicknameView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 marks a full rebind, which also reinstalls the text watcher; bits 0x1 and 0x2
            // only refresh the text.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the nickname field registered through updateRegistration(0, ...).
        switch (localFieldId) {
        case 0 :
            return onChangeNickname((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeNickname(ObservableField<String> NickName, int fieldId) {
        // Field id 0 means the whole observable changed, which is what ObservableField.set
        // reports; returning true makes the base class schedule a rebind, and any other id is
        // ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
                    return true;
            }
        }
        return false;
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts no variable id, so the view model has to come through setViewModel.
        return false;
    }

    @Override
    public void setViewModel(UpdateNicknameViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        // Notifies property id 26 before requesting the rebind; the edit field updates only once
        // executeBindings runs.
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String viewModelNicknameGet = null;
        UpdateNicknameViewModel viewModel = mViewModel;

        ObservableField<String> viewModelNickname = null;

        // Any of the three bits re-reads the nickname: a new model (0x2) may hold a different
        // field, and a field change (0x1) may hold a new value.
        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                viewModelNickname = viewModel.getNickname();
            }
            // Moves observation to the current field, or drops it when the field is null, so a
            // replaced model's field no longer marks this binding dirty.
            updateRegistration(0, viewModelNickname);
            if (viewModelNickname != null) {
                viewModelNicknameGet = viewModelNickname.get();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // TextViewBindingAdapter.setText skips text that is unchanged, so typing "abc" runs
            // watcher, set, onChangeNickname and rebind, but the rebind does not rewrite the edit
            // field or loop.
            TextViewBindingAdapter.setText(this.nicknameView, viewModelNicknameGet);
        }
        // Runs on the first bind, which comes from the constructor's invalidateAll, and again only
        // after another invalidateAll.
        if ((dirtyFlags & 0x4L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.nicknameView, null, null, null, nicknameViewandroidTextAttrChanged);
        }
    }
}
