package com.braberen.xls.model.bean

import java.io.File

/**
 * An image picked for upload. existObj false marks the "add image" placeholder, which has no file.
 */
class UploadFileInfo(var file: File? = null, var existObj: Boolean = false)
