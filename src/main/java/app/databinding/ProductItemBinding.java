/*
 * Binds one product card. It loads an image from imagePrefix joined with the product's default
 * image, and shows the product name and a price wrapped in R.string.money_unit_with_value.
 * setImagePrefix sets bit 0x1, setProduct bit 0x2 and invalidateAll the full-rebind bit 0x4. The
 * image depends on both inputs and so uses mask 0x7, while name and price use mask 0x6 and are
 * skipped when only the prefix changes.
 */
package app.databinding;

import android.view.View;

import com.braberen.xls.R;
import com.braberen.xls.model.bean.Product;

import app.ui.ImageLoadUtils;
import app.util.MoneyFormatter;

public class ProductItemBinding extends ProductItemBaseBinding  {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the view at slot 4 is found by id; slots 0 to 3 are the root, the product image,
        // the name and the price.
        sViewsWithIds.put(com.braberen.xls.R.id.imageView11, 4);
    }
    // views
    public final android.widget.TextView priceView;
    public final com.ralvanix.widget.common.round.RoundConstraintLayout rootLayout;

    @Override
    public void setImagePrefix(String imagePrefix) {
        this.imagePrefix = imagePrefix;
        synchronized(this) {
            // For example, bit 0x1 alone matches 0x7 but not 0x6, so the image reloads with the
            // new prefix while the name and price stay as they are.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    public void setProduct(Product product) {
        this.product = product;
        synchronized(this) {
            // Bit 0x2 matches both masks, because the image URL also uses the product's default
            // image.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    public ProductItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ProductItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.productImage.setTag(null);
        this.rootLayout = (com.ralvanix.widget.common.round.RoundConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.priceView = (android.widget.TextView) bindings[3];
        this.priceView.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies inside both 0x6 and 0x7, so a full rebind writes every bound view.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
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
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String imagePrefix = this.imagePrefix;
        java.math.BigDecimal productPrice = null;
        java.lang.String stringFormatPriceProductGetPrice = null;
        com.braberen.xls.model.bean.Product product = this.product;
        java.lang.String productGetProductName = null;
        java.lang.String priceViewAndroidStringMoneyUnitWithValueStringFormatPriceProductGetPrice = null;
        java.lang.String productGetDefaultImageJavaLangStringImagePrefix = null;

        if ((dirtyFlags & 0x7L) != 0) {
                // When only the prefix changed, this block is skipped and the product locals stay
                // null. The 0x6 write branch that would use them is skipped as well.
                if ((dirtyFlags & 0x6L) != 0) {

                        if (product != null) {
                            // read product.getProductName()
                            productGetProductName = product.getProductName();
                            // read product.getPrice()
                            productPrice = product.getPrice();
                        }

                        // format is reached with a null price whenever product is null.
                        stringFormatPriceProductGetPrice = MoneyFormatter.format(productPrice);

                        // The formatted price is the single format argument of
                        // R.string.money_unit_with_value.
                        priceViewAndroidStringMoneyUnitWithValueStringFormatPriceProductGetPrice = priceView.getResources().getString(R.string.money_unit_with_value,
                                stringFormatPriceProductGetPrice);
                }

                // image url: prefix followed by the product's default image
                productGetDefaultImageJavaLangStringImagePrefix = imagePrefix + (product != null ? product.getDefaultImage() : null);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // The image reloads on every pass, since mask 0x7 covers all three bits.
            ImageLoadUtils.loadImage(this.productImage, productGetDefaultImageJavaLangStringImagePrefix, null, null, false);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Price and name are written together, because both come only from product.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceView, priceViewAndroidStringMoneyUnitWithValueStringFormatPriceProductGetPrice);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, productGetProductName);
        }
    }
    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;
}
