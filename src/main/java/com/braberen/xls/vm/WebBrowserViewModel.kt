package com.braberen.xls.vm

import com.ralvanix.core.model.vm.BaseBindingViewModel
import com.braberen.xls.helper.LoginHelper

/**
 * Adds no state of its own beyond the LoginHelper it exposes.
 */
class WebBrowserViewModel(val loginHelper: LoginHelper) : BaseBindingViewModel()
