/*
 * Abstract base for a swipeable cart row. The constructor takes fourteen views after
 * localFieldCount and keeps ten of them as public fields. The two variables, mCartProduct and
 * mImagePrefix, have plain getters here, and setting them is left to subclasses, which decide how
 * each value reaches the views.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base for a cart row bound from a CartProduct and an image prefix string. rootLayout, contentLayout,
 * action and separator are accepted by the constructor but not kept as fields.
 */
public abstract class CartItemBinding extends ViewDataBinding {
    // views
    public final android.widget.ImageView productImage;
    public final com.ralvanix.widget.recyclerview.swipe.SwipeMenuLayout swipeLayout;
    public final android.widget.TextView productName;
    public final android.widget.TextView priceText;
    public final com.ralvanix.widget.common.round.RoundTextView removeView;
    public final android.widget.TextView specText;
    public final android.widget.TextView sizeView;
    public final android.widget.TextView addView;
    public final android.widget.TextView delView;
    public final android.widget.TextView subtotalText;
    // variables
    public com.braberen.xls.model.bean.CartProduct mCartProduct;
    public java.lang.String mImagePrefix;

    /**
     * Arguments are positional and many share the TextView type, so a subclass that passes them in
     * the wrong order still compiles but fills the wrong fields. Here subtotalText comes before
     * action and separator, and addView and delView come last.
     */
    public CartItemBinding(Object bindingComponent, View root, int localFieldCount
        , com.ralvanix.widget.common.round.RoundConstraintLayout rootLayout
        , android.widget.ImageView productImage
        , android.widget.FrameLayout contentLayout
        , com.ralvanix.widget.recyclerview.swipe.SwipeMenuLayout swipeLayout
        , android.widget.TextView productName
        , android.widget.TextView priceText
        , com.ralvanix.widget.common.round.RoundTextView removeView
        , android.widget.TextView specText
        , android.widget.TextView sizeView
        , android.widget.TextView subtotalText
        , com.ralvanix.widget.common.round.RoundFrameLayout action
        , android.widget.LinearLayout separator
        , android.widget.TextView addView
        , android.widget.TextView delView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.productImage = productImage;
        this.swipeLayout = swipeLayout;
        this.productName = productName;
        this.priceText = priceText;
        this.removeView = removeView;
        this.specText = specText;
        this.sizeView = sizeView;
        this.addView = addView;
        this.delView = delView;
        this.subtotalText = subtotalText;
    }
    /**
     * Returns the stored field as is, null if no subclass has set it; reading it does not trigger
     * a pass.
     */
    public java.lang.String getImagePrefix() {
        return mImagePrefix;
    }
    public com.braberen.xls.model.bean.CartProduct getCartProduct() {
        return mCartProduct;
    }
    public abstract void setImagePrefix(java.lang.String ImagePrefix);
    public abstract void setCartProduct(com.braberen.xls.model.bean.CartProduct CartProduct);
}
