/*
 * Moves the tracking page's two required arguments through a Bundle. toBundle stores columnId as a
 * string and info as a Serializable, and fromBundle reads them back under the same keys.
 */
package com.braberen.xls.view.fragment

import android.os.Bundle
import androidx.navigation.NavArgs
import com.braberen.xls.model.bean.ExpInfo

/**
 * The order number and the parcel whose tracking page is shown.
 */
data class ExpInfoFragmentArgs(val columnId: String, val info: ExpInfo) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("columnId", this.columnId)
        result.putSerializable("info", this.info)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ExpInfoFragmentArgs {
            bundle.setClassLoader(ExpInfoFragmentArgs::class.java.classLoader)
            // A missing or null columnId throws IllegalArgumentException instead of building args
            // with a null.
            val columnId = bundle.getString("columnId")
                ?: throw IllegalArgumentException("Argument \"columnId\" is marked as non-null but was passed a null value.")
            // The cast to a nullable ExpInfo lets a null fall through to the throw; a value of
            // another type fails at the cast instead.
            val info = bundle.getSerializable("info") as ExpInfo?
                ?: throw IllegalArgumentException("Argument \"info\" is marked as non-null but was passed a null value.")
            return ExpInfoFragmentArgs(columnId, info)
        }
    }
}
