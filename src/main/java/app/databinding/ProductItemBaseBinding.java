package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.braberen.xls.model.bean.Product;

/**
 * Base for a product of the home grid: its image and name, bound from the product and the image
 * host (imagePrefix) that the product's image path follows.
 */
public abstract class ProductItemBaseBinding extends ViewDataBinding {
    // views
    public final android.widget.ImageView imageView11;
    public final android.widget.ImageView productImage;
    public final android.widget.TextView nameText;
    // variables
    protected String imagePrefix;
    protected Product product;

    public ProductItemBaseBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.ImageView imageView11
        , android.widget.ImageView productImage
        , android.widget.TextView nameText
        ) {
        super(bindingComponent, root, localFieldCount);
        this.imageView11 = imageView11;
        this.productImage = productImage;
        this.nameText = nameText;
    }

    public String getImagePrefix() {
        return imagePrefix;
    }

    public Product getProduct() {
        return product;
    }

    public abstract void setImagePrefix(String imagePrefix);

    public abstract void setProduct(Product product);
}
