/*
 * Holds one image; fromMap sets url from the FILE_NAME entry, or an empty string when it is
 * absent, and leaves photoBase64 null.
 */
package com.braberen.xls.model.bean

import java.io.Serializable

class MsgImage(var url: String = "", var photoBase64: String? = null) : Serializable {

    companion object {

        fun fromMap(map: Map<*, *>): MsgImage {
            val image = MsgImage()
            image.url = map["FILE_NAME"]?.toString() ?: ""
            return image
        }

    }

}
