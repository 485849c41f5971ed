/*
 * Holds one serializable image link, filled by fromMap from a loosely typed map.
 */
package com.braberen.xls.model.bean

import java.io.Serializable

/**
 *
 * 类名：ImageInfo
 *
 */
class ImageInfo(var imageLink: String? = null) : Serializable {

    companion object {

        fun fromMap(map: Map<*, *>): ImageInfo {
            return ImageInfo().apply {
                // A non-String value gives null, not its text.
                imageLink = map["imageLink"] as? String
            }
        }

    }

}
