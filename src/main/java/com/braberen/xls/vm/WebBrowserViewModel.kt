package com.braberen.xls.vm

import com.ralvanix.core.model.vm.BaseBindingViewModel
import app.address.LoginPresenter

/**
 * Adds no state of its own beyond the LoginPresenter it exposes.
 */
class WebBrowserViewModel(val loginHelper: LoginPresenter) : BaseBindingViewModel()
