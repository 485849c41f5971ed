/*
 * Loads an image address into one ImageView: setImageUrl stores it in the inherited field and
 * marks 0x1, and each pass loads it whenever that bit or the full-rebind bit 0x2 is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.braberen.xls.R;

import app.ui.ImageLoadUtils;

/**
 * Binding of layout/apt_image_default: an image loaded from imageUrl. Dirty bits: 0x1 imageUrl was
 * set, 0x2 a full rebind.
 */
public class AptImageDefaultBinding extends AvatarBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root, so the avatar view takes slot 1 and mapBindings is asked for 2.
        sViewsWithIds.put(R.id.avatar, 1);
    }
    public long mDirtyFlags = -1L;

    public AptImageDefaultBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public AptImageDefaultBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            );
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setImageUrl(String imageUrl) {
        this.mImageUrl = imageUrl;
        // The lock is shared with executeBindings, which reads and clears the flags as one step.
        synchronized(this) {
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
        // False for every id: the address reaches this binding only through setImageUrl.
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
        // Mask 0x3 covers both bits, so the first pass after construction loads too, with whatever
        // mImageUrl holds then; e.g. flags 0x2 & 0x3 = 0x2.
        if ((dirtyFlags & 0x3L) != 0) {
            ImageLoadUtils.loadImage(avatar, mImageUrl, null, null, false);
        }
    }
}
