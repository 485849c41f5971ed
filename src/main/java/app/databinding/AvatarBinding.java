/*
 * Abstract base for a layout with one ImageView, avatar, and a string variable held in mImageUrl;
 * the constructor only stores the view, and subclasses implement setImageUrl.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class AvatarBinding extends ViewDataBinding {
    // views
    public final android.widget.ImageView avatar;
    // variables
    public java.lang.String mImageUrl;

    public AvatarBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.ImageView avatar
        ) {
        super(bindingComponent, root, localFieldCount);
        this.avatar = avatar;
    }
    public abstract void setImageUrl(java.lang.String ImageUrl);
}
