/*
 * Holds the views of the product page and its two variables, product and count, for a subclass
 * that does the binding. The constructor stores each view once in a final field, so the views stay
 * fixed for the life of the binding. setProduct and setCount are abstract. The getters only return
 * the protected fields, so they report what a subclass has stored there.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.braberen.xls.model.bean.Product;

/**
 * Base for the product page: its app bar with the image banner, the texts of the product, the
 * service telephone, the introduction and the two buttons. count is the banner page shown.
 */
public abstract class ProductDetailBaseBinding extends ViewDataBinding {
    // views
    public final com.google.android.material.appbar.AppBarLayout appbar;
    public final com.ralvanix.widget.banner.Banner banner;
    public final android.widget.Button btnAddToCart;
    public final android.widget.Button btnBuyNow;
    public final androidx.core.widget.NestedScrollView scrollView;
    public final com.ralvanix.widget.CenterTitleToolbar toolbar;
    public final com.google.android.material.appbar.CollapsingToolbarLayout toolbarLayout;
    public final android.widget.TextView countView;
    public final android.widget.TextView priceText;
    public final android.widget.TextView tvServiceTel;
    public final android.widget.TextView titleText;
    public final android.view.View viewTop;
    public final com.ralvanix.widget.web.DefaultWebView webView;
    // variables
    protected Product product;
    /**
     * Boxed, so it stays null until a value is stored, and getCount then returns null rather than
     * 0.
     */
    protected Integer count;

    public ProductDetailBaseBinding(Object bindingComponent, View root, int localFieldCount
        , com.google.android.material.appbar.AppBarLayout appbar
        , com.ralvanix.widget.banner.Banner banner
        , android.widget.Button btnAddToCart
        , android.widget.Button btnBuyNow
        , androidx.core.widget.NestedScrollView scrollView
        , com.ralvanix.widget.CenterTitleToolbar toolbar
        , com.google.android.material.appbar.CollapsingToolbarLayout toolbarLayout
        , android.widget.TextView countView
        , android.widget.TextView priceText
        , android.widget.TextView tvServiceTel
        , android.widget.TextView titleText
        , android.view.View viewTop
        , com.ralvanix.widget.web.DefaultWebView webView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.appbar = appbar;
        this.banner = banner;
        this.btnAddToCart = btnAddToCart;
        this.btnBuyNow = btnBuyNow;
        this.scrollView = scrollView;
        this.toolbar = toolbar;
        this.toolbarLayout = toolbarLayout;
        this.countView = countView;
        this.priceText = priceText;
        this.tvServiceTel = tvServiceTel;
        this.titleText = titleText;
        this.viewTop = viewTop;
        this.webView = webView;
    }

    /**
     * Returns the field as stored, which is null until something assigns a product.
     */
    public Product getProduct() {
        return product;
    }

    public Integer getCount() {
        return count;
    }

    /**
     * Abstract: how the product reaches the views is up to the subclass. If the subclass does not
     * keep the value in product, getProduct goes on returning null.
     */
    public abstract void setProduct(Product product);

    public abstract void setCount(Integer count);
}
