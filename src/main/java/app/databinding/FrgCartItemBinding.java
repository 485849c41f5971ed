/*
 * Fills a swipeable cart row from a CartProduct and an image prefix, using the views and the two
 * variable fields declared in CartItemBinding. Each setter stores its value, raises a bit and
 * schedules a rebind. executeBindings then derives every shown value from the cart line and its
 * product and writes them all on each pass that finds a bit set. With no cart line every view gets
 * null; with a cart line but no product, only the quantity is shown.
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

import java.math.BigDecimal;

/**
 * Binds a cart row from its CartProduct: the image (imagePrefix is the image address prefix), name,
 * product number, price, quantity and the line's subtotal.
 */
public class FrgCartItemBinding extends CartItemBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Each number is the slot mapBindings fills with that view; the constructor reads the
        // slots back in the order the parent constructor takes them, so contentLayout arrives
        // through bindings[1].
        sViewsWithIds.put(R.id.contentLayout, 1);
        sViewsWithIds.put(R.id.rootLayout, 2);
        sViewsWithIds.put(R.id.productImage, 3);
        sViewsWithIds.put(R.id.productName, 4);
        sViewsWithIds.put(R.id.specText, 5);
        sViewsWithIds.put(R.id.priceText, 6);
        sViewsWithIds.put(R.id.separator, 7);
        sViewsWithIds.put(R.id.delView, 8);
        sViewsWithIds.put(R.id.sizeView, 9);
        sViewsWithIds.put(R.id.addView, 10);
        sViewsWithIds.put(R.id.subtotalText, 11);
        sViewsWithIds.put(R.id.action, 12);
        sViewsWithIds.put(R.id.removeView, 13);
    }
    // dirty bits: 0x1 cartProduct, 0x2 imagePrefix, 0x4 initial binding
    public long mDirtyFlags = -1L;

    public FrgCartItemBinding(DataBindingComponent bindingComponent, View root) {
        // Fourteen slots: slot 0 is the root, a SwipeMenuLayout, and slots 1 to 13 are the views
        // above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    public FrgCartItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.ralvanix.widget.common.round.RoundConstraintLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.FrameLayout) bindings[1]
            , (com.ralvanix.widget.recyclerview.swipe.SwipeMenuLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (com.ralvanix.widget.common.round.RoundTextView) bindings[13]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (com.ralvanix.widget.common.round.RoundFrameLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            );
        this.swipeLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // No variable id is accepted, so the row is filled only through setCartProduct and
        // setImagePrefix.
        return false;
    }

    @Override
    public void setImagePrefix(String ImagePrefix) {
        this.mImagePrefix = ImagePrefix;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    @Override
    public void setCartProduct(CartProduct CartProduct) {
        this.mCartProduct = CartProduct;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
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
        // 0x7 covers all three bits, so a pass that finds none of them set leaves the views as
        // they are.
        if ((dirtyFlags & 0x7L) == 0) {
            return;
        }
        CartProduct cartProduct = mCartProduct;
        Product product = cartProduct != null ? cartProduct.getProduct() : null;
        String image = null;
        String name = null;
        String productNo = null;
        String price = null;
        String qty = null;
        String subtotal = null;
        if (cartProduct != null) {
            // The quantity is shown whenever there is a cart line, even when its product is
            // missing.
            qty = String.valueOf(cartProduct.getQty());
        }
        if (product != null) {
            // the image address is the prefix (imagePrefix) followed by the product's first image
            image = (mImagePrefix != null ? mImagePrefix : "") + product.getDefaultImage();
            name = product.getProductName();
            productNo = product.getPno();
            price = MoneyFormatter.format(product.getPrice());
            // The subtotal is price times quantity: for example, 12.50 and 3 give 37.50, shown
            // after the money_unit string. With no price, lineTotal stays null and is passed to
            // the formatter as it is.
            BigDecimal lineTotal = product.getPrice() != null && cartProduct != null
                    ? product.getPrice().multiply(new BigDecimal(cartProduct.getQty())) : null;
            subtotal = getRoot().getResources().getString(R.string.money_unit) + MoneyFormatter.format(lineTotal);
        }
        // Called on every pass, even with image null, so each pass gives the loader this row's
        // value instead of skipping it.
        ImageLoadUtils.loadImage(this.productImage, image, null, null, false);
        TextViewBindingAdapter.setText(this.productName, name);
        TextViewBindingAdapter.setText(this.specText, productNo);
        // The price text goes through PriceSpanner with the money_unit and va_ratio strings and
        // the formatted price, not through setText.
        PriceSpanner.apply(this.priceText, this.priceText.getResources().getString(R.string.money_unit), price,
                this.priceText.getResources().getString(R.string.va_ratio), true);
        TextViewBindingAdapter.setText(this.sizeView, qty);
        TextViewBindingAdapter.setText(this.subtotalText, subtotal);
    }
}
