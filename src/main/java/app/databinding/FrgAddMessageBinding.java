/*
 * Binds an add-message form to its view model: it shows the chosen message type and a formatted
 * image count, fills the subject and content fields, and writes edits of those two fields back to
 * the model. Setters and observable callbacks only OR bits into mDirtyFlags under the instance
 * lock and request a rebind. executeBindings later takes and clears those bits in one locked step
 * and updates only the views whose masks match. The four observables are registered again whenever
 * vm is set or everything is invalidated, so change callbacks follow the current model. The text
 * watchers are installed only on a full rebind, which the constructor triggers.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.braberen.xls.R;
import com.braberen.xls.model.bean.MsgType;
import com.braberen.xls.vm.AddMessageViewModel;

/**
 * Binding of layout/frg_add_message. From vm it shows the chosen type and the count of picked
 * images, and it keeps the subject and content in both directions. Local fields: 0 selectedMsgType,
 * 1 selectedIndex, 2 subject, 3 content. Dirty bits: 0x1 to 0x8 those fields changed, 0x10 vm was
 * set, 0x20 a full rebind, which also installs the text watchers.
 */
public class FrgAddMessageBinding extends ViewDataBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Indices 5–9 must match the bindings[...] casts in the three-argument constructor; slots 0–4
     * hold the bound views whose tags that constructor clears.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBarLayout, 5);
        sViewsWithIds.put(R.id.toolbarLayout, 6);
        sViewsWithIds.put(R.id.toolbar, 7);
        sViewsWithIds.put(R.id.msgType, 8);
        sViewsWithIds.put(R.id.recyclerView, 9);
    }
    /**
     * Starts with all bits set; the constructor's invalidateAll then replaces this with 0x20.
     */
    public long mDirtyFlags = -1L;
    // views
    public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;
    public final android.widget.TextView tvMsgType;
    public final android.widget.EditText etSubject;
    public final android.widget.EditText etContent;
    public final android.widget.TextView tvImageCount;
    public final com.google.android.material.appbar.AppBarLayout appBarLayout;
    public final com.google.android.material.appbar.CollapsingToolbarLayout toolbarLayout;
    public final com.ralvanix.widget.CenterTitleToolbar toolbar;
    public final android.widget.LinearLayout msgType;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    // variables
    protected AddMessageViewModel mVm;

    // writes the edited subject back into vm.subject
    private final InverseBindingListener etSubjectAndroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            AddMessageViewModel vm = mVm;
            // If vm or its subject field is null, the typed text is not stored anywhere.
            if (vm != null && vm.getSubject() != null) {
                vm.getSubject().set(TextViewBindingAdapter.getTextString(etSubject));
            }
        }
    };

    // writes the edited content back into vm.content
    private final InverseBindingListener etContentAndroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            AddMessageViewModel vm = mVm;
            if (vm != null && vm.getContent() != null) {
                vm.getContent().set(TextViewBindingAdapter.getTextString(etContent));
            }
        }
    };

    public FrgAddMessageBinding(DataBindingComponent bindingComponent, View root) {
        // 10 slots, indices 0–9, which must cover every index the other constructor reads.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public FrgAddMessageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of local field ids, 0–3, that executeBindings passes to
        // updateRegistration.
        super(bindingComponent, root, 4);
        this.coordinatorLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.tvMsgType = (android.widget.TextView) bindings[1];
        this.tvMsgType.setTag(null);
        this.etSubject = (android.widget.EditText) bindings[2];
        this.etSubject.setTag(null);
        this.etContent = (android.widget.EditText) bindings[3];
        this.etContent.setTag(null);
        this.tvImageCount = (android.widget.TextView) bindings[4];
        this.tvImageCount.setTag(null);
        this.appBarLayout = (com.google.android.material.appbar.AppBarLayout) bindings[5];
        this.toolbarLayout = (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[6];
        this.toolbar = (com.ralvanix.widget.CenterTitleToolbar) bindings[7];
        this.msgType = (android.widget.LinearLayout) bindings[8];
        this.recyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[9];
        setRootTag(root);
        // Sets 0x20, so the first executeBindings registers the observables, fills every view and
        // installs both watchers.
        invalidateAll();
    }

    public void setVm(@Nullable AddMessageViewModel vm) {
        this.mVm = vm;
        synchronized(this) {
            // 0x10 is in every mask executeBindings tests, so a new vm refreshes all four views
            // and their registrations but does not add the watchers again.
            mDirtyFlags |= 0x10L;
        }
        super.requestRebind();
    }

    @Nullable
    public AddMessageViewModel getVm() {
        return mVm;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs; dropped field bits do not matter, because 0x20 is in every
            // mask executeBindings tests.
            mDirtyFlags = 0x20L;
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
        // Field id 0 is the "all properties" id under which ObservableField and ObservableInt
        // report set().
        if (fieldId != 0 || localFieldId < 0 || localFieldId > 3) {
            return false;
        }
        synchronized(this) {
            // Each local id becomes its own bit; for example subject (2) gives 1L << 2 = 0x4,
            // which only the 0x34 mask picks up.
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Read and cleared in one step, so anything set after this waits for the next rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AddMessageViewModel vm = mVm;
        ObservableField<MsgType> selectedMsgType = null;
        ObservableInt selectedIndex = null;
        ObservableField<String> subject = null;
        ObservableField<String> content = null;
        if (vm != null) {
            selectedMsgType = vm.getSelectedMsgType();
            selectedIndex = vm.getSelectedIndex();
            subject = vm.getSubject();
            content = vm.getContent();
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // Follows the observables of the current vm; null unregisters a slot.
            updateRegistration(0, selectedMsgType);
            updateRegistration(1, selectedIndex);
            updateRegistration(2, subject);
            updateRegistration(3, content);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            MsgType type = selectedMsgType == null ? null : selectedMsgType.get();
            TextViewBindingAdapter.setText(tvMsgType, type == null ? null : type.getDisplay_val());
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // A null vm or field shows a count of 0 through the members_image_count format.
            int count = selectedIndex == null ? 0 : selectedIndex.get();
            TextViewBindingAdapter.setText(tvImageCount, getRoot().getResources().getString(R.string.members_image_count, count));
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // TextViewBindingAdapter.setText skips text equal to what the view already shows,
            // which keeps this write and the watcher's write-back from feeding each other.
            TextViewBindingAdapter.setText(etSubject, subject == null ? null : subject.get());
        }
        if ((dirtyFlags & 0x38L) != 0) {
            TextViewBindingAdapter.setText(etContent, content == null ? null : content.get());
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // Runs only on a full rebind, so each watcher is added once, from the constructor's
            // invalidateAll; setVm alone never reaches this block.
            TextViewBindingAdapter.setTextWatcher(etSubject, null, null, null, etSubjectAndroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(etContent, null, null, null, etContentAndroidTextAttrChanged);
        }
    }
}
