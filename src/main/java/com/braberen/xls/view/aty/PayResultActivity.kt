/*
 * Displays a static screen by setting the aty_pay_result layout as content in onCreate, with no
 * data or logic attached.
 */
package com.braberen.xls.view.aty

import android.os.Bundle
import com.ralvanix.core.view.BaseActivity
import com.braberen.xls.R

class PayResultActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Reuses getLayoutId so the layout resource is named in one place.
        setContentView(getLayoutId())
    }


    override fun getLayoutId(): Int {
        return R.layout.aty_pay_result
    }

}
