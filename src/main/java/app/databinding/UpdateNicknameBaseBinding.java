/*
 * Keeps the views of the nickname screen and its UpdateNicknameViewModel for a subclass to bind.
 * The views are stored once in final fields. The model lives in the public mViewModel, which the
 * getter returns and which is null until set.
 */
package app.databinding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ralvanix.widget.CenterTitleToolbar;
import com.ralvanix.widget.common.ClearEditText;
import com.braberen.xls.vm.UpdateNicknameViewModel;

/**
 * Views and variable of layout/frg_update_nickname; UpdateNicknameBinding binds them.
 */
public abstract class UpdateNicknameBaseBinding extends ViewDataBinding {
    public final AppBarLayout appBarLayout;
    public final CoordinatorLayout coordinatorLayout;
    public final ClearEditText nicknameView;
    public final CenterTitleToolbar toolbar;
    public final CollapsingToolbarLayout toolbarLayout;
    /**
     * Public and not final: it is null at first and can be replaced at any time, either by
     * setViewModel or by direct assignment.
     */
    public UpdateNicknameViewModel mViewModel;

    public UpdateNicknameBaseBinding(Object bindingComponent, View root, int localFieldCount,
            AppBarLayout appBarLayout, CoordinatorLayout coordinatorLayout, ClearEditText nicknameView,
            CenterTitleToolbar toolbar, CollapsingToolbarLayout toolbarLayout) {
        super(bindingComponent, root, localFieldCount);
        this.appBarLayout = appBarLayout;
        this.coordinatorLayout = coordinatorLayout;
        this.nicknameView = nicknameView;
        this.toolbar = toolbar;
        this.toolbarLayout = toolbarLayout;
    }

    /**
     * Abstract; getViewModel reflects the new model only if the implementation stores it in
     * mViewModel.
     */
    public abstract void setViewModel(UpdateNicknameViewModel viewModel);

    public UpdateNicknameViewModel getViewModel() {
        return mViewModel;
    }
}
