/*
 * Builds the step from the logistics list to one parcel's page. It carries the order number and
 * the parcel under "columnId" and "info", the keys ExpInfoFragmentArgs.fromBundle reads.
 */
package com.braberen.xls.view.fragment

import android.os.Bundle
import androidx.navigation.NavDirections
import com.braberen.xls.R
import com.braberen.xls.model.bean.ExpInfo

class ExpListFragmentDirections private constructor() {
    private data class ActionExpListToExpInfo(val columnId: String, val info: ExpInfo) : NavDirections {
        override fun getActionId(): Int = R.id.actionExpListToExpInfo

        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("columnId", this.columnId)
            // info goes in as a Serializable, and ExpInfoFragmentArgs.fromBundle reads it back
            // with getSerializable.
            result.putSerializable("info", this.info)
            return result
        }
    }

    companion object {
        fun actionExpListToExpInfo(columnId: String, info: ExpInfo): NavDirections =
            ActionExpListToExpInfo(columnId, info)
    }
}
