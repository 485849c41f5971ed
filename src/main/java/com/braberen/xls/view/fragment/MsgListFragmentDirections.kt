/*
 * Builds the actions of my messages: toAddMessage carries no arguments, while toViewMessage wraps
 * the tapped Msg and puts it whole into the Bundle under "message".
 */
package com.braberen.xls.view.fragment

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.braberen.xls.R
import com.braberen.xls.model.bean.Msg

/**
 * Actions of my messages, a tab of the message centre.
 */
class MsgListFragmentDirections private constructor() {
    private data class ToViewMessage(val message: Msg) : NavDirections {
        override fun getActionId(): Int = R.id.toViewMessage

        /**
         * Msg goes in as a Serializable, so the receiver must read it back with getSerializable
         * under the same key.
         */
        override fun getArguments(): Bundle = Bundle().apply { putSerializable("message", message) }
    }

    companion object {
        fun toAddMessage(): NavDirections = ActionOnlyNavDirections(R.id.toAddMessage)

        fun toViewMessage(message: Msg): NavDirections = ToViewMessage(message)
    }
}
