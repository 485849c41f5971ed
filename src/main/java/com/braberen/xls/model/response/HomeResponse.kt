/*
 * Builds a category list from the data, optionally putting a banner-holding Category first.
 */
package com.braberen.xls.model.response

import com.braberen.xls.model.bean.BannerInfo
import com.braberen.xls.model.bean.Category

class HomeResponse : YctXlsResponse<HomeResponse.Data>() {

    fun getCategory(flag : Boolean = true) : ArrayList<Category> {
        // When present, data's own category list is returned and modified, not a copy.
        val categories = data?.category ?: ArrayList<Category>()
        if(flag) data?.banner?.let { banners ->
            categories.add(0, Category(banners = banners))
        }
        return categories
    }

    class Data(
            val category : ArrayList<Category>? = null,
            val banner: ArrayList<BannerInfo>? = null
    )
}
