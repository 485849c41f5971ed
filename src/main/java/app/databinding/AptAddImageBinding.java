/*
 * Shows a picked file in an image slot: setFilePath stores the path and raises its flag,
 * requestRebind schedules a pass, and executeBindings takes and clears the flags under the lock
 * and loads the path into cancelView only when that flag was raised.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.braberen.xls.R;

import app.ui.ImageLoadUtils;

/**
 * Binding of layout/apt_add_image. Dirty bits: 0x1 filePath was set, 0x2 a full rebind.
 */
public class AptAddImageBinding extends UploadFileBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, so the two ids take slots 1 and 2 and mapBindings is asked for 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cancelView, 1);
        sViewsWithIds.put(R.id.confirmView, 2);
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll overwrites it with 0x2.
     */
    public long mDirtyFlags = -1L;

    public AptAddImageBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public AptAddImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            );
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setFilePath(@Nullable String filePath) {
        this.mFilePath = filePath;
        synchronized(this) {
            // Set under the lock that executeBindings also takes, so a flag raised during a pass
            // is kept for the next pass rather than lost.
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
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
        // False for every id, so the path can be given only through setFilePath.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The picked file is shown from its path; before the first set nothing is loaded.
        if ((dirtyFlags & 0x1L) != 0) {
            ImageLoadUtils.loadImage(cancelView, mFilePath, null, null, false);
        }
    }
}
