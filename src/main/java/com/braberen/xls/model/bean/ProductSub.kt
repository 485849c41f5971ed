/*
 * Holds the nested sale record of a product and builds it from an untyped map, including its
 * optional jpmProduct.
 */
package com.braberen.xls.model.bean

class ProductSub(
    var productNo: String? = null,                                              //商品编号
    var productName: String? = null,                                            //商品名字
    var briefIntroduction: String? = null,                                        //商品简介
    var jpmProductSaleImageList: ArrayList<ImageInfo>? = null,     //商品图片
    var jpmProduct: JpmProduct? = null
) {
    companion object {
        /**
         * jpmProductSaleImageList is never read here and stays null; jpmProduct is built only when
         * its value is a map, otherwise left null.
         */
        fun fromMap(map: Map<*, *>): ProductSub {
            val product = ProductSub()
            product.productNo = map.get("productNo")?.toString()
            product.productName = map.get("productName")?.toString()
            product.briefIntroduction = map.get("briefIntroduction")?.toString()
            val jpmProductMap = map.get("jpmProduct")
            if (jpmProductMap is Map<*, *>) {
                product.jpmProduct = JpmProduct.fromMap(jpmProductMap)
            }
            return product
        }
    }
}
