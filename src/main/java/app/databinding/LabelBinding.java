/*
 * Abstract base for a layout with one TextView, labelView, and a string variable held in mLabel;
 * the constructor only stores the view, and subclasses implement setLabel.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class LabelBinding extends ViewDataBinding {
    // views
    public final android.widget.TextView labelView;
    // variables
    public java.lang.String mLabel;

    public LabelBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.TextView labelView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.labelView = labelView;
    }
    public abstract void setLabel(java.lang.String Label);
}
