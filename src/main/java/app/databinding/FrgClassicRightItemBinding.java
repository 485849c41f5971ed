/*
 * Fills a product row from two inputs, the product and an image host string, each set through its
 * own setter that records a dirty bit and schedules a rebind. executeBindings copies and clears
 * the bits under the lock, then recomputes only what the set bits reach. The cover image reloads
 * on any bit, while name and price are rewritten only when the product changed or everything was
 * invalidated.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.braberen.xls.R;
import com.braberen.xls.model.bean.Product;

import app.ui.ImageLoadUtils;
import app.util.MoneyFormatter;

/**
 * Binding of layout/frg_classic_right_item: a product's cover, name and price, bound from the
 * product and the image host (imageUrl) that its image path follows.
 * Dirty bits: 0x1 imageUrl, 0x2 product, 0x4 full rebind.
 */
public class FrgClassicRightItemBinding extends ViewDataBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivCover, 1);
        sViewsWithIds.put(R.id.tvName, 2);
        sViewsWithIds.put(R.id.tvPrice, 3);
    }
    /**
     * Starts at -1, so every bit is set until the constructor's invalidateAll narrows it to the
     * full-rebind bit 0x4.
     */
    public long mDirtyFlags = -1L;
    // views
    public final android.widget.ImageView ivCover;
    public final android.widget.TextView tvName;
    public final android.widget.TextView tvPrice;
    // variables
    protected String imageUrl;
    protected Product product;

    public FrgClassicRightItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public FrgClassicRightItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.ivCover = (android.widget.ImageView) bindings[1];
        this.tvName = (android.widget.TextView) bindings[2];
        this.tvPrice = (android.widget.TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        synchronized(this) {
            // ORed in rather than assigned, so a product change waiting for the same pass is kept.
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    public Product getProduct() {
        return product;
    }

    public void setProduct(Product product) {
        this.product = product;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 falls inside both masks in executeBindings (0x7 and 0x6), so a full rebind
            // redraws the image and both texts.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The bits are read and zeroed in one locked step, so a setter called during the pass
            // sets a fresh bit and gets a later pass of its own.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Product product = this.product;
        String name = null;
        String priceText = null;
        String imagePath = null;
        if ((dirtyFlags & 0x7L) != 0) {
            // name and price follow the product alone
            if ((dirtyFlags & 0x6L) != 0) {
                java.math.BigDecimal price = null;
                if (product != null) {
                    name = product.getProductName();
                    price = product.getPrice();
                }
                // The price goes through MoneyFormatter into the money_unit_with_value string.
                // This line runs even when product is null, in which case price is passed as null.
                priceText = tvPrice.getResources().getString(R.string.money_unit_with_value, MoneyFormatter.format(price));
            }
            // image url: the host followed by the product's first image
            imagePath = imageUrl + (product != null ? product.getDefaultImage() : null);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Example: after setImageUrl alone the bits are 0x1. Since 0x1 & 0x7 is non-zero, the
            // image reloads. Since 0x1 & 0x6 is 0, the texts below keep their old values.
            ImageLoadUtils.loadImage(this.ivCover, imagePath, null, null, false);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.tvName, name);
            TextViewBindingAdapter.setText(this.tvPrice, priceText);
        }
    }
}
