/*
 * Binding view model with no members; the login presenter argument is not stored.
 */
package com.braberen.xls.vm

import app.address.LoginPresenter
import com.ralvanix.core.model.vm.BaseBindingViewModel

class AddBankResultViewModel(loginHelper: LoginPresenter) : BaseBindingViewModel()
