/*
 * Abstract base for a layout with an icon ImageView and a title TextView; the constructor stores
 * both as given and declares no variables, and subclasses such as CardSelectBinding supply the
 * views.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ImageTextBinding extends ViewDataBinding {
    // views
    public final android.widget.ImageView icon;
    public final android.widget.TextView titleText;

    public ImageTextBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.ImageView icon
        , android.widget.TextView titleText
        ) {
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.titleText = titleText;
    }
}
