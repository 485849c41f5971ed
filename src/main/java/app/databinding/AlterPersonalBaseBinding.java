/*
 * Keeps the collapsing app bar views of the alter-personal screen as final fields, set once in the
 * constructor, and the view model that a subclass's setter stores.
 */
package app.databinding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ralvanix.widget.CenterTitleToolbar;
import com.braberen.xls.vm.AlterPersonalViewModel;

/**
 * Views and variable of layout/frg_alter_personal; AlterPersonalBinding binds them.
 */
public abstract class AlterPersonalBaseBinding extends ViewDataBinding {
    public final AppBarLayout appBarLayout;
    public final CoordinatorLayout coordinatorLayout;
    public final CenterTitleToolbar toolbar;
    public final CollapsingToolbarLayout toolbarLayout;
    /**
     * Protected so the subclass can assign it; getViewModel reads it back as is, so it is null
     * before any set.
     */
    protected AlterPersonalViewModel viewModel;

    /**
     * All four views are passed in already looked up, and the count of observed fields goes
     * unchanged to ViewDataBinding.
     */
    public AlterPersonalBaseBinding(Object bindingComponent, View root, int localFieldCount,
            AppBarLayout appBarLayout, CoordinatorLayout coordinatorLayout, CenterTitleToolbar toolbar,
            CollapsingToolbarLayout toolbarLayout) {
        super(bindingComponent, root, localFieldCount);
        this.appBarLayout = appBarLayout;
        this.coordinatorLayout = coordinatorLayout;
        this.toolbar = toolbar;
        this.toolbarLayout = toolbarLayout;
    }

    public abstract void setViewModel(AlterPersonalViewModel viewModel);

    public AlterPersonalViewModel getViewModel() {
        return viewModel;
    }
}
