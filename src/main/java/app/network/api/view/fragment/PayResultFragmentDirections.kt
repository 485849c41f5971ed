package app.network.api.view.fragment

import androidx.navigation.NavDirections
import com.braberen.xls.R
import com.braberen.xls.view.fragment.OrderDetailFragmentDirections

/**
 * The pay result's way to the order it paid.
 */
class PayResultFragmentDirections private constructor() {
    companion object {
        fun toOrderDetail(orderNo: String): NavDirections =
            OrderDetailFragmentDirections.OpenOrder(R.id.toOrderDetail, orderNo)
    }
}
