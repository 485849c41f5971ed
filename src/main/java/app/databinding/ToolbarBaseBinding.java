/*
 * Abstract binding base for a layout with a collapsing toolbar and a name text view; it keeps
 * final references to the coordinator and the name view. The constructor forwards the binding
 * component, root and local field count to ViewDataBinding before storing them, so both fields are
 * set before any subclass constructor code runs.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ralvanix.widget.CenterTitleToolbar;

public abstract class ToolbarBaseBinding extends ViewDataBinding {
  public final CoordinatorLayout coordinatorLayout;

  public final TextView nameView;

  public ToolbarBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout,
      CoordinatorLayout coordinatorLayout,
      CenterTitleToolbar toolbar,
      CollapsingToolbarLayout toolbarLayout,
      TextView nameView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coordinatorLayout = coordinatorLayout;
    this.nameView = nameView;
  }
}
