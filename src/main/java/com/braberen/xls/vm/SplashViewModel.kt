/*
 * Exposes the login presenter and mainEvent, a SingleLiveEvent with no payload, to the splash
 * screen.
 */
package com.braberen.xls.vm

import app.address.LoginPresenter
import app.livedata.SingleLiveEvent
import com.ralvanix.core.model.vm.BaseBindingViewModel

class SplashViewModel(val loginHelper: LoginPresenter) : BaseBindingViewModel() {
    val mainEvent = SingleLiveEvent<Unit>()
}
