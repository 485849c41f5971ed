package com.braberen.xls.view.fragment

import android.os.Bundle
import androidx.navigation.NavDirections
import com.braberen.xls.R

/**
 * Actions of the announcement lists of the message centre: the detail is opened by the global
 * action that the home popup uses too.
 */
class MessageListDirections private constructor() {
    private data class ToDetail(val messageId: String) : NavDirections {
        override fun getActionId(): Int = R.id.toMessageDetail

        override fun getArguments(): Bundle = Bundle().apply { putString("messageId", messageId) }
    }

    companion object {
        fun toDetail(messageId: String): NavDirections = ToDetail(messageId)
    }
}
