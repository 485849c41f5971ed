package com.braberen.xls.model.bean

/**
 * 二级分类 with its products. isSelected is the home page's choice, not server data.
 */
class SubCategory(
        var name: String? = null,
        var products: ArrayList<Product>? = null,
        var isSelected: Boolean = false
)
