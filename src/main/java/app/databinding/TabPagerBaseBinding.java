/*
 * Abstract binding base for a tabbed layout that holds final references to its coordinator,
 * TabLayout and ViewPager2. Subclasses pass every view of the layout to the constructor, which
 * forwards the binding component, root and local field count to ViewDataBinding and then stores
 * the three references. Because the fields are final, each instance stays tied to the views of one
 * inflated layout.
 */
package app.databinding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.ralvanix.widget.CenterTitleToolbar;

public abstract class TabPagerBaseBinding extends ViewDataBinding {
  public final CoordinatorLayout coordinatorLayout;

  public final TabLayout tabLayout;

  public final ViewPager2 viewPager;

  public TabPagerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout,
      CoordinatorLayout coordinatorLayout,
      TabLayout tabLayout,
      CenterTitleToolbar toolbar,
      CollapsingToolbarLayout toolbarLayout,
      ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coordinatorLayout = coordinatorLayout;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }
}
