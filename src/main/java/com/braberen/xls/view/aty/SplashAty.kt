/*
 * Shows the splash layout that getLayoutId supplies and does nothing else when created.
 */
package com.braberen.xls.view.aty

import android.os.Bundle
import com.ralvanix.core.view.BaseActivity
import com.braberen.xls.R

class SplashAty : BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.aty_splash
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
    }
}
