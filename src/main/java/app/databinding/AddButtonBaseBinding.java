package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

/**
 * Base of the add-an-image slot: the image that is tapped to add one.
 */
public abstract class AddButtonBaseBinding extends ViewDataBinding {
    // views
    public final ImageView ivAdd;

    public AddButtonBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView ivAdd) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivAdd = ivAdd;
    }
}
