package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base for a cart row bound from a CartProduct and a note string. rootLayout, contentLayout,
 * action and separator are accepted by the constructor but not kept as fields.
 */
public abstract class CartItemBinding extends ViewDataBinding {
    // views
    public final android.widget.ImageView productImage;
    public final com.ralvanix.widget.recyclerview.swipe.SwipeMenuLayout swipeMenu;
    public final android.widget.TextView productName;
    public final android.widget.TextView priceText;
    public final com.ralvanix.widget.common.round.RoundTextView deleteButton;
    public final android.widget.TextView specText;
    public final android.widget.TextView quantityText;
    public final android.widget.TextView subtotalText;
    // variables
    public com.braberen.xls.model.bean.CartProduct mCartProduct;
    /**
     * Both variables start null.
     */
    public java.lang.String mNote;

    public CartItemBinding(Object bindingComponent, View root, int localFieldCount
        , com.ralvanix.widget.common.round.RoundConstraintLayout rootLayout
        , android.widget.ImageView productImage
        , android.widget.FrameLayout contentLayout
        , com.ralvanix.widget.recyclerview.swipe.SwipeMenuLayout swipeMenu
        , android.widget.TextView productName
        , android.widget.TextView priceText
        , com.ralvanix.widget.common.round.RoundTextView deleteButton
        , android.widget.TextView specText
        , android.widget.TextView quantityText
        , android.widget.TextView subtotalText
        , com.ralvanix.widget.common.round.RoundFrameLayout action
        , android.widget.LinearLayout separator
        ) {
        super(bindingComponent, root, localFieldCount);
        this.productImage = productImage;
        this.swipeMenu = swipeMenu;
        this.productName = productName;
        this.priceText = priceText;
        this.deleteButton = deleteButton;
        this.specText = specText;
        this.quantityText = quantityText;
        this.subtotalText = subtotalText;
    }
    public abstract void setNote(java.lang.String Note);
    public abstract void setCartProduct(com.braberen.xls.model.bean.CartProduct CartProduct);
}
