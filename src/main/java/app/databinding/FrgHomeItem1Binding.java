package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of layout/frg_home_item1, a product of a category shown as a list: the same card, views and variables
 * (product, imageUrl) as ProductCardBinding.
 */
public class FrgHomeItem1Binding extends ProductCardBinding {

    public FrgHomeItem1Binding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
