/*
 * Fills one message row from a Msg. The status text and its strike-through follow msg.isReplay(),
 * the divider shows only when msg.isReplayAndUnRead() is true, and two more texts show the content
 * and issue values. setMsg sets bit 0x1 and invalidateAll sets bit 0x2, then each requests a
 * rebind. Because the single mask 0x3 covers both bits, executeBindings reads every value from the
 * current Msg and writes all five views together.
 */
package app.databinding;

import android.view.View;

import com.braberen.xls.R;
import com.braberen.xls.model.bean.Msg;

import app.ui.TextStyleUtils;

public class MsgItemBinding extends MsgItemBaseBinding  {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The four views found by id sit in slots 5 to 8 of a nine-slot array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.braberen.xls.R.id.tvType, 5);
        sViewsWithIds.put(com.braberen.xls.R.id.view33, 6);
        sViewsWithIds.put(com.braberen.xls.R.id.recyclerView, 7);
        sViewsWithIds.put(com.braberen.xls.R.id.tvDetail, 8);
    }
    // views
    public final com.ralvanix.widget.common.round.RoundConstraintLayout rootLayout;

    @Override
    public void setMsg(Msg msg) {
        this.msg = msg;
        synchronized(this) {
            // Bit 0x1 marks a new message. It and the full-rebind bit 0x2 both lead into the same
            // single update path.
            dirtyFlags |= 0x1L;
        }
        // Listeners on this binding's properties are told before the rebind is scheduled.
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    public MsgItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public MsgItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[6]
            );
        this.rootLayout = (com.ralvanix.widget.common.round.RoundConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.divider.setTag(null);
        this.statusText.setTag(null);
        this.contentText.setTag(null);
        this.issueText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit; together with setMsg's 0x1 it fills the mask 0x3.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String statusTextAndroidStringMsgIsReplay = null;
        boolean msgReplayAndUnRead = false;
        boolean msgReplay = false;
        java.lang.String msgCONTENT = null;
        // These defaults stand when msg is null: both flags false, all texts null, and the divider
        // then turned GONE by the check below.
        int dividerVisibility = View.VISIBLE;
        java.lang.String msgIssureStr = null;
        com.braberen.xls.model.bean.Msg msg = this.msg;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null msg every read is skipped. The row then shows
                // R.string.msg_not_replay without strike-through, null content and issue texts,
                // and no divider.
                if (msg != null) {
                    // read msg.getIssureStr()
                    msgIssureStr = msg.getIssureStr();
                    // read msg.isReplayAndUnRead()
                    msgReplayAndUnRead = msg.isReplayAndUnRead();
                    // read msg.getCONTENT()
                    msgCONTENT = msg.getCONTENT();
                    // read msg.isReplay()
                    msgReplay = msg.isReplay();
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(msgReplayAndUnRead) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(msgReplay) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }

                // shown only while a reply is still unread
                if (!msgReplayAndUnRead) {
                    dividerVisibility = View.GONE;
                }

                // For example, isReplay true selects R.string.msg_is_replay and false selects
                // R.string.msg_not_replay.
                statusTextAndroidStringMsgIsReplay = statusText.getResources().getString(msgReplay ? R.string.msg_is_replay : R.string.msg_not_replay);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // All five writes run on every pass, since each value depends only on msg.
            this.divider.setVisibility(dividerVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, statusTextAndroidStringMsgIsReplay);
            // The same isReplay value drives both the status wording and setStrikeThrough, so the
            // two always agree.
            TextStyleUtils.setStrikeThrough(this.statusText, msgReplay);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentText, msgCONTENT);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.issueText, msgIssureStr);
        }
    }
    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;
}
