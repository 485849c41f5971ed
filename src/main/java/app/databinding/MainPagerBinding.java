/*
 * Abstract base for a tabbed screen. The constructor takes the app bar, root CoordinatorLayout,
 * TabLayout, toolbar, collapsing toolbar and ViewPager2, but keeps only the root, the tabs and the
 * pager as fields.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class MainPagerBinding extends ViewDataBinding {
    // views
    public final androidx.coordinatorlayout.widget.CoordinatorLayout rootLayout;
    public final com.google.android.material.tabs.TabLayout tabLayout;
    public final androidx.viewpager2.widget.ViewPager2 viewPager;

    /**
     * The app bar, toolbar and collapsing toolbar are dropped after the call; code that needs them
     * must find them from the root.
     */
    public MainPagerBinding(Object bindingComponent, View root, int localFieldCount
        , com.google.android.material.appbar.AppBarLayout appBarLayout
        , androidx.coordinatorlayout.widget.CoordinatorLayout rootLayout
        , com.google.android.material.tabs.TabLayout tabLayout
        , com.ralvanix.widget.CenterTitleToolbar toolbar
        , com.google.android.material.appbar.CollapsingToolbarLayout toolbarLayout
        , androidx.viewpager2.widget.ViewPager2 viewPager
        ) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }
}
