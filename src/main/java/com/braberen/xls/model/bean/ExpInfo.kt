/*
 * Holds a serializable type, name and postid, filled by fromMap from a loosely typed map.
 */
package com.braberen.xls.model.bean

import java.io.Serializable

/**
 *
 * 类名：ExpInfo
 *
 */
class ExpInfo(
    var type: String? = null,
    var name: String? = null,
    var postid: String? = null
) : Serializable {

    companion object {
        fun fromMap(map: Map<*, *>): ExpInfo {
            return ExpInfo().apply {
                type = map["type"]?.toString()
                name = map["name"]?.toString()
                // A present postidMsg key wins even with a null value; the postid list is then
                // ignored.
                if (map.containsKey("postidMsg"))
                    postid = map["postidMsg"]?.toString()
                else if (map.containsKey("postid")) {
                    val list = map["postid"]
                    // Only the first item of a list is kept; otherwise postid stays null.
                    if (list is ArrayList<*>) {
                        if (list.size > 0)
                            postid = list[0]?.toString()
                    }
                }
            }
        }
    }

}
