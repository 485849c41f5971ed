package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base for a category of products: its icon and name, the row of its sub-categories, the product
 * list and the empty view. Every view passed in is kept as a field, and there are no variables.
 */
public abstract class ProductListBinding extends ViewDataBinding {
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final android.widget.ImageView emptyIcon;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final android.widget.TextView tvLogo;
    public final android.widget.LinearLayout viewSubType;
    public final android.view.View ivEmpty;

    public ProductListBinding(Object bindingComponent, View root, int localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , android.widget.ImageView emptyIcon
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , android.widget.TextView tvLogo
        , android.widget.LinearLayout viewSubType
        , android.view.View ivEmpty
        ) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.emptyIcon = emptyIcon;
        this.recyclerView = recyclerView;
        this.tvLogo = tvLogo;
        this.viewSubType = viewSubType;
        this.ivEmpty = ivEmpty;
    }
}
