/*
 * Fills the title and publisher line of a message detail layout from one Message. It also exposes
 * the app bar, toolbar and web view as typed fields. setMessage and a full invalidate each set
 * their own dirty bit. executeBindings redoes the two texts when either bit is present.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.braberen.xls.R;
import com.braberen.xls.model.bean.Message;

/**
 * Binding of layout/frg_message: the subject, publisher and time of message; the screen loads its
 * body into webView. Dirty bits: 0x1 message was set, 0x2 a full rebind.
 */
public class FrgMessageBinding extends ViewDataBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the CoordinatorLayout root, so the id-mapped views take slots 1 to 6 and the
        // array size is 7.
        sViewsWithIds.put(R.id.appBarLayout, 1);
        sViewsWithIds.put(R.id.toolbarLayout, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.tvTitle, 4);
        sViewsWithIds.put(R.id.tvInfo, 5);
        sViewsWithIds.put(R.id.webView, 6);
    }
    public long mDirtyFlags = -1L;
    // views
    public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;
    public final com.google.android.material.appbar.AppBarLayout appBarLayout;
    public final com.google.android.material.appbar.CollapsingToolbarLayout toolbarLayout;
    public final com.ralvanix.widget.CenterTitleToolbar toolbar;
    public final android.widget.TextView tvTitle;
    public final android.widget.TextView tvInfo;
    public final com.ralvanix.widget.web.DefaultWebView webView;
    // variables
    protected Message mMessage;

    public FrgMessageBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public FrgMessageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.coordinatorLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.appBarLayout = (com.google.android.material.appbar.AppBarLayout) bindings[1];
        this.toolbarLayout = (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[2];
        this.toolbar = (com.ralvanix.widget.CenterTitleToolbar) bindings[3];
        this.tvTitle = (android.widget.TextView) bindings[4];
        this.tvInfo = (android.widget.TextView) bindings[5];
        this.webView = (com.ralvanix.widget.web.DefaultWebView) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    public void setMessage(@Nullable Message message) {
        // A null message is accepted; the next pass then clears both texts.
        this.mMessage = message;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Nullable
    public Message getMessage() {
        return mMessage;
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
        // Returns false for every id, so the message reaches the binding only through setMessage.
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
            // The flags are read and zeroed in one locked step, so a setMessage made during the
            // pass is not lost.
            mDirtyFlags = 0;
        }
        Message message = mMessage;
        // 0x3 covers both bits, so either a new message or a full invalidate redoes the texts.
        // With the flags at zero, nothing is touched.
        if ((dirtyFlags & 0x3L) != 0) {
            String subject = null;
            String info = null;
            if (message != null) {
                subject = message.getSUBJECT();
                String checker = message.getCHECKER_NAME();
                // A missing checker name becomes an empty string so the formatted line does not
                // print the word null. For example, checker "Ops" and time "t" fill
                // members_message_publisher with ("Ops", "t"), and a null checker gives ("", "t").
                info = getRoot().getResources().getString(R.string.members_message_publisher,
                        checker == null ? "" : checker, message.getShowCreateTime());
            }
            // With no message, both views get null, which clears them.
            TextViewBindingAdapter.setText(tvTitle, subject);
            TextViewBindingAdapter.setText(tvInfo, info);
        }
    }
}
