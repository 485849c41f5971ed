/*
 * Declares a view model with no members beyond its base class.
 */
package com.braberen.xls.vm

import com.ralvanix.core.model.vm.BaseBindingViewModel

class ProductTypeListViewModel : BaseBindingViewModel() {
}
