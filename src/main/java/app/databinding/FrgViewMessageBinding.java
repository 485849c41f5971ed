/*
 * Fills a message detail screen from one Msg. setEntity stores the message and marks bit 0x1.
 * executeBindings takes and clears the flags under the lock, then rewrites the four texts and both
 * visibilities when either bit is set. A null entity clears every text.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.braberen.xls.R;
import com.braberen.xls.model.bean.Msg;

/**
 * Binding of layout/frg_view_message. entity gives the time, subject and content of the message and
 * the time of its reply; "not answered" shows until it is answered. The screen fills the type
 * (tvMsgType), the images (recyclerView) and the reply (webView). Dirty bits: 0x1 entity was set,
 * 0x2 a full rebind.
 */
public class FrgViewMessageBinding extends ViewDataBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Id slots start at 6 because 0 is the coordinator root and 1 to 5 are the bound texts,
        // found by tag.
        sViewsWithIds.put(R.id.appBarLayout, 6);
        sViewsWithIds.put(R.id.toolbarLayout, 7);
        sViewsWithIds.put(R.id.toolbar, 8);
        sViewsWithIds.put(R.id.tvMsgType, 9);
        sViewsWithIds.put(R.id.recyclerView, 10);
        sViewsWithIds.put(R.id.webView, 11);
    }
    /**
     * Holds -1 until the constructor's invalidateAll narrows it to 0x2.
     */
    public long mDirtyFlags = -1L;
    // views
    public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;
    public final android.widget.TextView tvTime;
    public final android.widget.TextView tvSubject;
    public final android.widget.TextView tvContent;
    public final android.widget.TextView tvReplyTime;
    public final android.widget.TextView tvNoReply;
    public final com.google.android.material.appbar.AppBarLayout appBarLayout;
    public final com.google.android.material.appbar.CollapsingToolbarLayout toolbarLayout;
    public final com.ralvanix.widget.CenterTitleToolbar toolbar;
    public final android.widget.TextView tvMsgType;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final com.ralvanix.widget.web.DefaultWebView webView;
    // variables
    protected Msg mEntity;

    public FrgViewMessageBinding(DataBindingComponent bindingComponent, View root) {
        // 12 slots, 0 to 11.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    public FrgViewMessageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.coordinatorLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.tvTime = (android.widget.TextView) bindings[1];
        // Clears the tag used to find this bound view. The same is done for the other four texts.
        this.tvTime.setTag(null);
        this.tvSubject = (android.widget.TextView) bindings[2];
        this.tvSubject.setTag(null);
        this.tvContent = (android.widget.TextView) bindings[3];
        this.tvContent.setTag(null);
        this.tvReplyTime = (android.widget.TextView) bindings[4];
        this.tvReplyTime.setTag(null);
        this.tvNoReply = (android.widget.TextView) bindings[5];
        this.tvNoReply.setTag(null);
        // From here on, the views are located by id and never written by executeBindings.
        this.appBarLayout = (com.google.android.material.appbar.AppBarLayout) bindings[6];
        this.toolbarLayout = (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[7];
        this.toolbar = (com.ralvanix.widget.CenterTitleToolbar) bindings[8];
        this.tvMsgType = (android.widget.TextView) bindings[9];
        this.recyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[10];
        this.webView = (com.ralvanix.widget.web.DefaultWebView) bindings[11];
        setRootTag(root);
        invalidateAll();
    }

    public void setEntity(@Nullable Msg entity) {
        this.mEntity = entity;
        synchronized(this) {
            // The bit is OR-ed in, so an earlier full-rebind bit is kept.
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Nullable
    public Msg getEntity() {
        return mEntity;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets bit 0x2 alone. The mask 0x3 in executeBindings makes the pass redo everything.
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
        // Refuses every id, so the message can only be set through setEntity.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so changes inside a Msg show only after setEntity is called
        // again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read after the flags are cleared. A setEntity that runs during the pass either shows
        // here or sets a bit for the next pass.
        Msg entity = mEntity;
        if ((dirtyFlags & 0x3L) != 0) {
            String time = null, subject = null, content = null, replyTime = null;
            boolean replied = false;
            if (entity != null) {
                time = entity.getIssureStr();
                subject = entity.getSUBJECT();
                content = entity.getCONTENT();
                replyTime = entity.getReplayStr();
                // Stays false for a null entity, which is what shows the no-reply text.
                replied = entity.isReplay();
            }
            TextViewBindingAdapter.setText(tvTime, time);
            TextViewBindingAdapter.setText(tvSubject, subject);
            TextViewBindingAdapter.setText(tvContent, content);
            TextViewBindingAdapter.setText(tvReplyTime, replyTime);
            // isReplay true gives tvNoReply GONE and webView VISIBLE. false, or a null entity,
            // gives the reverse, so exactly one of the two is visible.
            tvNoReply.setVisibility(replied ? View.GONE : View.VISIBLE);
            webView.setVisibility(replied ? View.VISIBLE : View.GONE);
        }
    }
}
