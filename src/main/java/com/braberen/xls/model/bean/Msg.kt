/*
 * Holds a message, its reply, images and a numeric status. fromMap builds a Msg from a loosely
 * typed map. The getters render its timestamps, and the status checks compare STATUS against the
 * companion's two flags.
 */
package com.braberen.xls.model.bean

import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * 消息
 */
class Msg(var ISSUE_TIME: Long? = null,
          var SUBJECT: String? = null,
          var CONTENT: String? = null,
          var MSG_CLASS_NO: String? = null,
          var photo: ArrayList<MsgImage>? = null,
          var REPLY_CONTENT: String? = null,
          var REPLY_TIME: Long? = null,
          var STATUS: Int? = null,
          var UNI_NO: String? = null
) : Serializable {

    constructor() : this(null, null, null,
            null, null, null, null, null, null)

    /**
     * ISSUE_TIME is read as epoch milliseconds and shown in the default time zone; a null time or
     * any formatting exception gives an empty string.
     */
    fun getIssureStr(): String {
        val time = ISSUE_TIME ?: return ""
        return try {
            val cal = Calendar.getInstance()
            cal.timeInMillis = time
            SimpleDateFormat("yyyy-MM-dd HH:mm").format(cal.time)
        } catch (ex: Exception) {
            ""
        }
    }

    /**
     * Uses the same rendering as getIssureStr, applied to REPLY_TIME.
     */
    fun getReplayStr(): String {
        val time = REPLY_TIME ?: return ""
        return try {
            val cal = Calendar.getInstance()
            cal.timeInMillis = time
            SimpleDateFormat("yyyy-MM-dd HH:mm").format(cal.time)
        } catch (ex: Exception) {
            ""
        }
    }

    /**
     * 是否已读
     */
    fun isRead(): Boolean {
        // Only status 9 counts here; status 3 and null both return false.
        return STATUS == REPLAY_FLAG
    }

    fun isReplay(): Boolean {
        // Either flag means a reply exists, so status 9 or 3 returns true.
        return STATUS == REPLAY_FLAG || STATUS == REPLAY_UNREAD_FLAG
    }

    fun isReplayAndUnRead(): Boolean {
        return STATUS == REPLAY_UNREAD_FLAG
    }

    companion object {

        fun fromMap(map: Map<*, *>): Msg {
            val msg = Msg()

            msg.UNI_NO = map["UNI_NO"]?.toString()
            // Numbers are taken only when stored as Double and are truncated, so 1.6E12 becomes
            // 1600000000000; an Int, Long or String leaves the field null.
            msg.ISSUE_TIME = (map["ISSUE_TIME"] as? Double)?.toLong()
            msg.REPLY_TIME = (map["REPLY_TIME"] as? Double)?.toLong()

            msg.SUBJECT = map["SUBJECT"]?.toString()
            msg.MSG_CLASS_NO = map["MSG_CLASS_NO"]?.toString()
            msg.CONTENT = map["CONTENT"]?.toString()
            msg.REPLY_CONTENT = map["REPLY_CONTENT"]?.toString()
            msg.STATUS = (map["STATUS"] as? Double)?.toInt()

            // After this, photo is always a non-null list, empty when the entry is missing or is
            // not an ArrayList; items that are not maps are skipped.
            msg.photo = ArrayList()
            val photo = map["photo"]
            if (photo is ArrayList<*>) {
                for (item in photo) {
                    if (item is Map<*, *>) {
                        msg.photo?.add(MsgImage.fromMap(item))
                    }
                }
            }

            return msg
        }

        /**
         * 已回复
         */
        const val REPLAY_FLAG = 9

        /**
         * 回复但未读
         */
        const val REPLAY_UNREAD_FLAG = 3

    }
}
