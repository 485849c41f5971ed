package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of layout/frg_home_item3, a product of a category shown as a grid: the same card, views and variables
 * (product, imageUrl) as ProductCardBinding.
 */
public class FrgHomeItem3Binding extends ProductCardBinding {

    public FrgHomeItem3Binding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
