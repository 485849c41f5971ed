package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of layout/frg_home_item2, a product of a category row that scrolls sideways: the same card, views and variables
 * (product, imageUrl) as ProductCardBinding.
 */
public class FrgHomeItem2Binding extends ProductCardBinding {

    public FrgHomeItem2Binding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
