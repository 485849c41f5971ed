package com.braberen.xls.model.bean

import java.io.Serializable

/**
 * 轮播图. Serializable because the Serializable Product holds a list of these.
 */
class BannerInfo(var imgUrl: ImageInfo? = null) : Serializable
