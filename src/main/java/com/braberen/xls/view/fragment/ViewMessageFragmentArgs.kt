/*
 * Moves the Msg that the message detail shows into and out of a Bundle, serialized under the key
 * "message".
 */
package com.braberen.xls.view.fragment

import android.os.Bundle
import androidx.navigation.NavArgs
import com.braberen.xls.model.bean.Msg

/**
 * Arguments of the message detail: the message itself.
 */
data class ViewMessageFragmentArgs(val message: Msg) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply { putSerializable("message", message) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ViewMessageFragmentArgs {
            bundle.classLoader = ViewMessageFragmentArgs::class.java.classLoader
            // A missing key and a stored null both end in the same IllegalArgumentException,
            // because the cast to Msg? lets null through to the elvis.
            val message = bundle.getSerializable("message") as Msg?
                ?: throw IllegalArgumentException("Required argument \"message\" is missing")
            return ViewMessageFragmentArgs(message)
        }
    }
}
