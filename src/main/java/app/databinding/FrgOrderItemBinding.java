/*
 * Fills one order line from a CartProduct and an image address prefix: the product image, name,
 * formatted price and a quantity such as "x2". Each setter stores its value, sets its own dirty
 * bit and requests a rebind. executeBindings takes and clears the flags under the lock, then reads
 * both variables and writes all four views together. Any single bit refreshes every view, since
 * the pass never checks which bit was set.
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
import com.braberen.xls.model.bean.CartProduct;
import com.braberen.xls.model.bean.Product;

/**
 * Binds a product of an order from its CartProduct: the image (url is the image address prefix),
 * name, price and quantity.
 */
public class FrgOrderItemBinding extends ViewDataBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivProduct, 1);
        sViewsWithIds.put(R.id.tvName, 2);
        sViewsWithIds.put(R.id.tvPrice, 3);
        sViewsWithIds.put(R.id.tvQty, 4);
    }
    // dirty bits: 0x1 cartProduct, 0x2 url, 0x4 initial binding
    public long mDirtyFlags = -1L;
    // views
    public final android.widget.LinearLayout rootLayout;
    public final android.widget.ImageView ivProduct;
    public final android.widget.TextView tvName;
    public final android.widget.TextView tvPrice;
    public final android.widget.TextView tvQty;
    // variables
    public CartProduct mCartProduct;
    /**
     * Prefix joined in front of the product's default image name; a null prefix counts as an empty
     * one.
     */
    public String mUrl;

    public FrgOrderItemBinding(DataBindingComponent bindingComponent, View root) {
        // 5 slots: the root in slot 0 and the four ids above in slots 1 to 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public FrgOrderItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // The root is the only view whose tag is cleared here; the others keep theirs.
        this.rootLayout.setTag(null);
        this.ivProduct = (android.widget.ImageView) bindings[1];
        this.tvName = (android.widget.TextView) bindings[2];
        this.tvPrice = (android.widget.TextView) bindings[3];
        this.tvQty = (android.widget.TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 is the initial-binding bit. Any of 0x1, 0x2 or 0x4 passes the check in
            // executeBindings.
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
        // The variables are set only through setCartProduct and setUrl; setVariable refuses every
        // id.
        return false;
    }

    public CartProduct getCartProduct() {
        return mCartProduct;
    }

    public void setCartProduct(CartProduct CartProduct) {
        this.mCartProduct = CartProduct;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String Url) {
        this.mUrl = Url;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x7 covers the cart product, url and initial bits, so a pass skips the views only when
        // no setter or invalidate has run since the last one.
        if ((dirtyFlags & 0x7L) == 0) {
            return;
        }
        CartProduct cartProduct = mCartProduct;
        // A null cart product gives a null product too, so the image, name, price and quantity all
        // stay null.
        Product product = cartProduct != null ? cartProduct.getProduct() : null;
        String image = null;
        String name = null;
        String price = null;
        String qty = null;
        if (cartProduct != null) {
            // e.g. a quantity of 3 gives "x3".
            qty = "x" + cartProduct.getQty();
        }
        if (product != null) {
            // e.g. prefix "img/" and default image "a.png" give "img/a.png"; with a null prefix
            // the result is just "a.png".
            image = (mUrl != null ? mUrl : "") + product.getDefaultImage();
            name = product.getProductName();
            price = MoneyFormatter.format(product.getPrice());
        }
        // Called even when image is null, so a line without a product still goes through the
        // loader.
        ImageLoadUtils.loadImage(this.ivProduct, image, null, null, false);
        TextViewBindingAdapter.setText(this.tvName, name);
        // The price goes through PriceSpanner with the money_unit and va_ratio strings rather than
        // plain setText.
        PriceSpanner.apply(this.tvPrice, this.tvPrice.getResources().getString(R.string.money_unit), price,
                this.tvPrice.getResources().getString(R.string.va_ratio), true);
        TextViewBindingAdapter.setText(this.tvQty, qty);
    }
}
