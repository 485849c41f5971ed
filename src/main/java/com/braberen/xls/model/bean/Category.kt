package com.braberen.xls.model.bean

/**
 * 商品分类。A Category holding only banners is the home page's banner row.
 */
class Category(
        var id: String? = null,
        var name: String? = null,
        var subCategory: ArrayList<SubCategory>? = null,    //二级分类
        var banners: ArrayList<BannerInfo>? = null          //轮播图
)
