/*
 * Shows a product's number, name, formatted price and image count on a detail screen, plus a
 * separate count value. setProduct sets bit 0x1, setCount bit 0x2 and invalidateAll the
 * full-rebind bit 0x4. executeBindings splits its work by mask 0x5 for product values and mask 0x6
 * for the count, so changing one input leaves the other's views untouched. All values are read
 * first and the views written afterwards, both from the same snapshot of the flags.
 */
package app.databinding;

import android.view.View;

import com.braberen.xls.R;
import com.braberen.xls.model.bean.Product;

import app.text.price.PriceSpanner;
import app.util.MoneyFormatter;

public class ProductDetailBinding extends ProductDetailBaseBinding  {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ten views found by id take slots 7 to 16; slots 0 to 6 hold the root and the views whose
        // text is bound.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.braberen.xls.R.id.appbar, 7);
        sViewsWithIds.put(com.braberen.xls.R.id.toolbarLayout, 8);
        sViewsWithIds.put(com.braberen.xls.R.id.viewTop, 9);
        sViewsWithIds.put(com.braberen.xls.R.id.banner, 10);
        sViewsWithIds.put(com.braberen.xls.R.id.tvServiceTel, 11);
        sViewsWithIds.put(com.braberen.xls.R.id.toolbar, 12);
        sViewsWithIds.put(com.braberen.xls.R.id.scrollView, 13);
        sViewsWithIds.put(com.braberen.xls.R.id.webView, 14);
        sViewsWithIds.put(com.braberen.xls.R.id.btnAddToCart, 15);
        sViewsWithIds.put(com.braberen.xls.R.id.btnBuyNow, 16);
    }
    // views
    public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;
    public final android.widget.TextView nameText;
    public final android.widget.TextView pnoText;
    public final android.widget.TextView progressText;

    @Override
    public void setCount(Integer count) {
        this.count = count;
        synchronized(this) {
            // Bit 0x2 reaches only the count branch. For example, setCount(3) with no other bit
            // set writes "3" to countView and leaves the product views as they are.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void setProduct(Product product) {
        this.product = product;
        synchronized(this) {
            // Bit 0x1 matches mask 0x5 but not 0x6, so a new product rewrites progress, number,
            // name, price and title, but not the count.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    public ProductDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    public ProductDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, which matches onFieldChange returning false for every id.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[7]
            , (com.ralvanix.widget.banner.Banner) bindings[10]
            , (android.widget.Button) bindings[15]
            , (android.widget.Button) bindings[16]
            , (androidx.core.widget.NestedScrollView) bindings[13]
            , (com.ralvanix.widget.CenterTitleToolbar) bindings[12]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[8]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[9]
            , (com.ralvanix.widget.web.DefaultWebView) bindings[14]
            );
        this.coordinatorLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        this.countView.setTag(null);
        // nameText is slot 6, pnoText slot 5 and progressText slot 2; the base class holds
        // countView, priceText and titleText.
        this.nameText = (android.widget.TextView) bindings[6];
        this.nameText.setTag(null);
        this.pnoText = (android.widget.TextView) bindings[5];
        this.pnoText.setTag(null);
        this.priceText.setTag(null);
        this.progressText = (android.widget.TextView) bindings[2];
        this.progressText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies inside both 0x5 and 0x6, so one full rebind writes every bound view.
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
        java.lang.String stringFormatPriceProductGetPrice = null;
        java.lang.String productGetProductName = null;
        java.math.BigDecimal productPrice = null;
        java.lang.String countJavaLangInteger = null;
        java.lang.String progressTextAndroidStringProgressIndicatorImageSize = null;
        java.lang.String productGetPno = null;
        com.braberen.xls.model.bean.Product product = this.product;
        // Both inputs are read once into locals, so one pass uses a single product and a single
        // count.
        java.lang.Integer count = this.count;
        int imageSize = 0;
        java.util.ArrayList<com.braberen.xls.model.bean.ImageInfo> productProductImages = null;

        if ((dirtyFlags & 0x5L) != 0) {

                if (product != null) {
                    // read product.getPno()
                    productGetPno = product.getPno();
                    // read product.getProductImages()
                    productProductImages = product.getProductImages();
                    // read product.getPrice()
                    productPrice = product.getPrice();
                    // read product.getProductName()
                    productGetProductName = product.getProductName();
                }

                // The count is 0 when there is no product or the image list is null; a list of 5
                // images gives 5.
                imageSize = productProductImages != null ? productProductImages.size() : 0;

                // format is reached with a null price whenever product is null.
                stringFormatPriceProductGetPrice = MoneyFormatter.format(productPrice);

                // The image count is the format argument of R.string.progress_indicator.
                progressTextAndroidStringProgressIndicatorImageSize = progressText.getResources().getString(R.string.progress_indicator, imageSize);
        }
        if ((dirtyFlags & 0x6L) != 0) {

                // A null count leaves the string null, so countView gets null text.
                if (count != null) {
                    // read count.toString()
                    countJavaLangInteger = count.toString();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.progressText, progressTextAndroidStringProgressIndicatorImageSize);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pnoText, productGetPno);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, productGetProductName);
            // The formatted price is passed to PriceSpanner between the R.string.money_unit and
            // R.string.va_ratio strings.
            PriceSpanner.apply(this.priceText, priceText.getResources().getString(R.string.money_unit), stringFormatPriceProductGetPrice, priceText.getResources().getString(R.string.va_ratio), true);
            // titleText shows the same product name as nameText.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, productGetProductName);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Reached for bits 0x2 and 0x4 only, so a product change alone never touches
            // countView.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countView, countJavaLangInteger);
        }
    }
    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;
}
