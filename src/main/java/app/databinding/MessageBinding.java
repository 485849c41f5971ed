package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.braberen.xls.model.bean.Message;

/**
 * Base of a row of the announcement list: its subject and time, bound from message, and the read
 * dot imageView8, which the holder selects once the announcement is read.
 */
public abstract class MessageBinding extends ViewDataBinding {
    // views
    public final ImageView imageView8;

    public final TextView tvTime;

    public final TextView tvTitle;
    // variables
    protected Message mMessage;

    public MessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView imageView8,
        TextView tvTime,
        TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView8 = imageView8;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
    }

    public abstract void setMessage(@Nullable Message message);

    @Nullable
    public Message getMessage() {
        return mMessage;
    }
}
