package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.braberen.xls.model.bean.Msg;

/**
 * Base of a row of my messages. msg gives its time (issueText), content (contentText), whether it
 * was answered (statusText) and the dot of an unread answer (divider); the holder fills the type
 * (tvType), the images (recyclerView) and the detail link (tvDetail).
 */
public abstract class MsgItemBaseBinding extends ViewDataBinding {
    // views
    public final RecyclerView recyclerView;

    public final TextView statusText;

    public final TextView issueText;

    public final TextView contentText;

    public final TextView divider;

    public final TextView tvDetail;

    public final TextView tvType;

    public final View view33;
    // variables
    protected Msg msg;

    public MsgItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RecyclerView recyclerView,
        TextView statusText,
        TextView issueText,
        TextView contentText,
        TextView divider,
        TextView tvDetail,
        TextView tvType,
        View view33) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.statusText = statusText;
        this.issueText = issueText;
        this.contentText = contentText;
        this.divider = divider;
        this.tvDetail = tvDetail;
        this.tvType = tvType;
        this.view33 = view33;
    }

    public abstract void setMsg(@Nullable Msg msg);

    @Nullable
    public Msg getMsg() {
        return msg;
    }
}
