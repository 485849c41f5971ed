/*
 * Looks up the message dialog's title, content view, button and close icon by id once and exposes
 * them as final fields; it binds no data, so its passes only clear the one dirty bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.braberen.xls.R;

/**
 * Binding of layout/dlg_message: its views with ids, no variables.
 */
public class DlgMessageBinding extends ViewDataBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 4 follow slot 0, the root, so mapBindings is asked for 5 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvTitle, 1);
        sViewsWithIds.put(R.id.tvContent, 2);
        sViewsWithIds.put(R.id.btnInfo, 3);
        sViewsWithIds.put(R.id.ivClose, 4);
    }
    // dirty bits: 0x1 initial binding
    public long mDirtyFlags = -1L;
    // views
    public final android.widget.TextView tvTitle;
    /**
     * Despite its name this field is a DefaultWebView, not a TextView.
     */
    public final com.ralvanix.widget.web.DefaultWebView tvContent;
    public final android.widget.Button btnInfo;
    public final android.widget.ImageView ivClose;

    public DlgMessageBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public DlgMessageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields: nothing is watched for changes by this binding.
        super(bindingComponent, root, 0);
        this.tvTitle = (android.widget.TextView) bindings[1];
        // The view with id tvContent must be a DefaultWebView or this cast throws.
        this.tvContent = (com.ralvanix.widget.web.DefaultWebView) bindings[2];
        this.btnInfo = (android.widget.Button) bindings[3];
        this.ivClose = (android.widget.ImageView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Resets to the single bit even if it was already set; requestRebind then schedules
            // the pass.
            mDirtyFlags = 0x1L;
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
        // False for every id, since there is no variable.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound: the pass only clears the flags.
            mDirtyFlags = 0;
        }
    }
}
