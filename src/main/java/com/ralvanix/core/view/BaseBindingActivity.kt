/*
 * Activity base that inflates its layout through data binding and gives Dagger an injector for its
 * fragments. onCreate sets the content view from getLayoutId, so subclasses must override it with
 * a real layout id.
 */
package com.ralvanix.core.view

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector
import javax.inject.Inject
import app.base.autoCleared

abstract class BaseBindingActivity<T : ViewDataBinding> : BaseActivity(), HasSupportFragmentInjector {

    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Fragment>
    override fun supportFragmentInjector(): DispatchingAndroidInjector<Fragment> = dispatchingAndroidInjector

    var mBinding: T by autoCleared(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate, so the activity is created first. getLayoutId's default of 0
        // names no layout.
        mBinding = DataBindingUtil.setContentView<T>(this, getLayoutId())
    }
}
