/*
 * Binds a product card: a CardView root holding an image, a name and a price, filled from a
 * Product and a string placed before its image path. Each setter stores its value, sets one dirty
 * bit, notifies the property id and requests a rebind. executeBindings then takes and clears the
 * bits and updates only the views that those bits touch. The name and price depend on the product
 * alone, while the image depends on both the product and imageUrl.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.text.price.PriceSpanner;
import app.ui.ImageLoadUtils;
import app.util.MoneyFormatter;
import com.braberen.xls.R;

import java.math.BigDecimal;

public class ProductCardBinding extends ProductBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the inner container is found by id; the image, name and price fill slots 1 to 3
        // from layout tags, which the constructor clears once they are cast.
        sViewsWithIds.put(R.id.container, 4);
    }
    // dirty bits: 0x1 product, 0x2 imageUrl, 0x4 initial binding
    public long mDirtyFlags = -1L;
    // views
    public final androidx.cardview.widget.CardView cardContainer;

    public ProductCardBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ProductCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.productImage.setTag(null);
        this.cardContainer = (androidx.cardview.widget.CardView) bindings[0];
        this.cardContainer.setTag(null);
        this.productName.setTag(null);
        this.priceText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the initial bit is set, but the masks 0x7 and 0x5 in executeBindings both
                // include it, so the first pass redraws every view.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setProduct(com.braberen.xls.model.bean.Product Product) {
        this.product = Product;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setImageUrl(java.lang.String ImageUrl) {
        this.imageUrl = ImageUrl;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final com.braberen.xls.model.bean.Product product = this.product;
        final java.lang.String imageUrl = this.imageUrl;
        java.lang.String productProductName = null;
        java.lang.String productPriceText = null;
        java.lang.String productImageProductDefaultImage = null;
        // 0x7 matches any of the three bits, so the image path is rebuilt whenever the product,
        // imageUrl or the initial bit is dirty.
        if ((dirtyFlags & 0x7L) != 0) {

            // 0x5 skips the name and price work when only imageUrl changed.
            if ((dirtyFlags & 0x5L) != 0) {
                BigDecimal productPrice = null;
                if(product != null) {
                    // read product.getPrice()
                    productPrice = product.getPrice();
                    // read product.getProductName()
                    productProductName = product.getProductName();
                }
                // This runs even when product is null, so MoneyFormatter then receives null.
                productPriceText = MoneyFormatter.format(productPrice);
            }


            // Plain string concatenation: imageUrl "img/" with default image "a.jpg" gives
            // "img/a.jpg", and a null imageUrl or product puts the text null in its place.
            productImageProductDefaultImage = "" + imageUrl + ((product != null) ? product.getDefaultImage() : null);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            ImageLoadUtils.loadImage(this.productImage, productImageProductDefaultImage, null, null, false);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.productName, productProductName);
            // Both resource strings are looked up each time the price is bound; the formatted
            // price goes in between them.
            PriceSpanner.apply(this.priceText, this.priceText.getResources().getString(R.string.money_unit), productPriceText, this.priceText.getResources().getString(R.string.va_ratio), true);
        }
    }
}
