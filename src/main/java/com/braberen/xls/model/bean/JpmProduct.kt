/*
 * Holds a product category code with its display and statistics names, filled by fromMap from a
 * loosely typed map.
 */
package com.braberen.xls.model.bean

/**
 *
 * 类名：JpmProduct
 *
 */
class JpmProduct(var productCategory: String? = null,
                 var productCategoryName: String? = null,
                 var statisticsCategoryName: String? = null) {

    companion object {
        fun fromMap(map: Map<*, *>): JpmProduct {
            return JpmProduct().apply {
                // Missing keys leave fields null; any other value is stored as its toString text.
                productCategory = map["productCategory"]?.toString()
                productCategoryName = map["productCategoryName"]?.toString()
                statisticsCategoryName = map["statisticsCategoryName"]?.toString()
            }
        }
    }


}
