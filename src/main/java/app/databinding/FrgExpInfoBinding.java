/*
 * Keeps the tracking page header in step with an ExpInfoViewModel by watching two of its
 * ObservableFields, the column id and the parcel info. Setting the view model, or a change
 * reported by either field, sets a dirty bit and schedules a rebind. executeBindings then
 * re-registers the watched fields and rewrites only the texts those bits affect. The copy button
 * and web view are only exposed here, not bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.braberen.xls.R;
import com.braberen.xls.model.bean.ExpInfo;
import com.braberen.xls.vm.ExpInfoViewModel;

/**
 * Binds a parcel's tracking page to its ExpInfoViewModel: the carrier, the tracking number and the
 * order's number above the tracking page.
 */
public class FrgExpInfoBinding extends ViewDataBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBarLayout, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.tvName, 3);
        sViewsWithIds.put(R.id.tvPostid, 4);
        sViewsWithIds.put(R.id.tvOrderNo, 5);
        sViewsWithIds.put(R.id.copyButton, 6);
        sViewsWithIds.put(R.id.webView, 7);
    }
    // dirty bits: 0x1 columnId, 0x2 expInfo, 0x4 viewModel, 0x8 initial binding
    public long mDirtyFlags = -1L;
    // views
    public final android.widget.LinearLayout rootLayout;
    public final android.widget.TextView tvName;
    public final android.widget.TextView tvPostid;
    public final android.widget.TextView tvOrderNo;
    public final android.widget.Button copyButton;
    public final android.webkit.WebView webView;
    // variables
    public ExpInfoViewModel mViewModel;

    public FrgExpInfoBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public FrgExpInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // two observed fields: 0 columnId, 1 expInfo
        super(bindingComponent, root, 2);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvName = (android.widget.TextView) bindings[3];
        this.tvPostid = (android.widget.TextView) bindings[4];
        this.tvOrderNo = (android.widget.TextView) bindings[5];
        this.copyButton = (android.widget.Button) bindings[6];
        this.webView = (android.webkit.WebView) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x8 is part of both masks in executeBindings, so the first pass registers both
            // fields and fills all three texts.
            mDirtyFlags = 0x8L;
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

    public ExpInfoViewModel getViewModel() {
        return mViewModel;
    }

    public void setViewModel(ExpInfoViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 is in both masks, since both fields must be read again from the new model and
            // re-registered.
            mDirtyFlags |= 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // An ObservableField signals a new value with field id 0; any other id is ignored here.
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            // Slot 0 is columnId and slot 1 is expInfo. Example: columnId.set(...) arrives as
            // localFieldId 0 and sets 0x1, while a change of expInfo sets 0x2.
            mDirtyFlags |= localFieldId == 0 ? 0x1L : 0x2L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ExpInfoViewModel viewModel = mViewModel;
        ObservableField<String> columnId = viewModel != null ? viewModel.getColumnId() : null;
        ObservableField<ExpInfo> expInfo = viewModel != null ? viewModel.getExpInfo() : null;
        // 0xd is 0x1 | 0x4 | 0x8, that is columnId, view model or first pass. A pass with only 0x1
        // rewrites the order number and skips the carrier block, because 0x1 & 0xe is 0.
        if ((dirtyFlags & 0xdL) != 0) {
            // Moves the listener in slot 0 onto the current field, so a replaced view model no
            // longer drives this view; passing null removes the listener.
            updateRegistration(0, columnId);
            TextViewBindingAdapter.setText(this.tvOrderNo, this.tvOrderNo.getResources().getString(
                    R.string.order_no, columnId != null ? columnId.get() : null));
        }
        // 0xe is 0x2 | 0x4 | 0x8, that is expInfo, view model or first pass; carrier name and
        // tracking number are always rewritten together.
        if ((dirtyFlags & 0xeL) != 0) {
            updateRegistration(1, expInfo);
            ExpInfo info = expInfo != null ? expInfo.get() : null;
            TextViewBindingAdapter.setText(this.tvName, info != null ? info.getName() : null);
            TextViewBindingAdapter.setText(this.tvPostid, this.tvPostid.getResources().getString(
                    R.string.exp_postid_format, info != null ? info.getPostid() : null));
        }
    }
}
