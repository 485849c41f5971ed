/*
 * Gives typed access to the scan screen's views and keeps the torch switch's label in step with
 * one boolean, flashOn. Construction maps the view tree into eight slots (slot 0 the root, 1 to 7
 * from the id table), stores them, then marks a full rebind. setFlashOn stores the value and sets
 * a dirty bit. executeBindings later takes and clears the bits under the object's lock, and
 * rewrites the label only when a bit was set. The dirty bits are the only state shared between the
 * setter and the binding pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.braberen.xls.R;

/**
 * Binding of layout/frg_scan: its views with ids and the variable flashOn, which the torch switch
 * (tvLight) shows.
 */
public class FrgScanBinding extends ViewDataBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot. These slot numbers must match the indexes the second
     * constructor reads, or a view is cast from the wrong slot.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.capturePreview, 1);
        sViewsWithIds.put(R.id.viewBar, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.viewScan, 4);
        sViewsWithIds.put(R.id.ivScan, 5);
        sViewsWithIds.put(R.id.tvLight, 6);
        sViewsWithIds.put(R.id.tvScanHint, 7);
    }
    // dirty bits: 0x1 flashOn, 0x2 initial binding
    public long mDirtyFlags = -1L;
    // views
    public final android.widget.FrameLayout container;
    public final android.view.SurfaceView capturePreview;
    public final android.view.View viewBar;
    public final com.ralvanix.widget.CenterTitleToolbar toolbar;
    public final android.widget.FrameLayout viewScan;
    public final android.widget.ImageView ivScan;
    public final android.widget.TextView tvLight;
    public final android.widget.TextView tvScanHint;
    // variables
    protected boolean mFlashOn;

    public FrgScanBinding(DataBindingComponent bindingComponent, View root) {
        // Eight slots: the root in slot 0 plus the seven ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public FrgScanBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields: flashOn is a plain field, so nothing is listened to.
        super(bindingComponent, root, 0);
        this.container = (android.widget.FrameLayout) bindings[0];
        this.capturePreview = (android.view.SurfaceView) bindings[1];
        this.viewBar = (android.view.View) bindings[2];
        this.toolbar = (com.ralvanix.widget.CenterTitleToolbar) bindings[3];
        this.viewScan = (android.widget.FrameLayout) bindings[4];
        this.ivScan = (android.widget.ImageView) bindings[5];
        this.tvLight = (android.widget.TextView) bindings[6];
        this.tvScanHint = (android.widget.TextView) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, so any earlier bits are replaced. 0x2 alone passes the 0x3
            // test in executeBindings, so the first pass sets the label even if setFlashOn was
            // never called; flashOn is then false, which gives scan_light_on.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public void setFlashOn(boolean FlashOn) {
        this.mFlashOn = FlashOn;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    public boolean getFlashOn() {
        return mFlashOn;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so flashOn can be set only through setFlashOn.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking and zeroing the bits under the lock means a setFlashOn that runs during the pass
        // leaves its bit for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // the switch offers what a tap does next
            tvLight.setText(mFlashOn ? R.string.scan_light_off : R.string.scan_light_on);
        }
    }
}
