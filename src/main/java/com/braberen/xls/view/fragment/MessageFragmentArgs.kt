/*
 * Moves the announcement's messageId into and out of a Bundle under the key "messageId";
 * fromBundle throws IllegalArgumentException when that key is absent or holds null, so the detail
 * always gets an id.
 */
package com.braberen.xls.view.fragment

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the announcement detail: the announcement's AANO.
 */
data class MessageFragmentArgs(val messageId: String) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply { putString("messageId", messageId) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MessageFragmentArgs {
            bundle.classLoader = MessageFragmentArgs::class.java.classLoader
            val messageId = bundle.getString("messageId")
                ?: throw IllegalArgumentException("Required argument \"messageId\" is missing")
            return MessageFragmentArgs(messageId)
        }
    }
}
