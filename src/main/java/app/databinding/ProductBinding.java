package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.braberen.xls.model.bean.Product;

/**
 * Base for a product cell: its image, name and price, bound from the product and the image host
 * (imageUrl) that the product's image path follows.
 */
public abstract class ProductBinding extends ViewDataBinding {
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout container;
    public final android.widget.ImageView productImage;
    public final android.widget.TextView priceText;
    public final android.widget.TextView productName;
    // variables
    protected Product product;
    protected String imageUrl;

    public ProductBinding(Object bindingComponent, View root, int localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout container
        , android.widget.ImageView productImage
        , android.widget.TextView priceText
        , android.widget.TextView productName
        ) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.productImage = productImage;
        this.priceText = priceText;
        this.productName = productName;
    }

    public Product getProduct() {
        return product;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public abstract void setProduct(Product product);

    public abstract void setImageUrl(String imageUrl);
}
