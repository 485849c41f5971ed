/*
 * Describes one product built from an untyped map, where the product number and image list may sit
 * at the top level or inside a nested sale object. fromMap picks the source by which key is
 * present. The computed properties then fall back across images, jpmProductSaleImageList and the
 * nested ProductSub, so callers get one value. Limit and uuids text become bounded integers on
 * read.
 */
package com.braberen.xls.model.bean

import java.io.Serializable
import java.math.BigDecimal

class Product(
    var price: BigDecimal? = null,              //价格
    var productName: String? = null,            //商品名称
    var pttId: Long? = null,                    //id
    var productNo: String? = null,              //商品编号
    var productDesc: String? = null,            //商品描述
    var companyCode: String? = null,
    var uuids: String? = null,
    var limitNum: String? = null,               //限购数量
    var orderType: String? = null,
    var pv: BigDecimal? = null,
    var jpmProductSaleNew: ProductSub? = null,
    var images: ArrayList<ImageInfo>? = null,   //商品图片
    var jpmProductSaleImageList: ArrayList<ImageInfo>? = null,
) : Serializable {
    var banners: ArrayList<BannerInfo>? = null//轮播图

    /**
     * Takes the first image link of the first non-null list; an empty but non-null list returns ""
     * at once instead of trying the next source.
     */
    val defaultImage: String get() {
        val image =
            (images?.let { if (it.size > 0) it[0].imageLink else "" }
                ?: jpmProductSaleImageList?.let { if (it.size > 0) it[0].imageLink else "" }
                ?: jpmProductSaleNew?.jpmProductSaleImageList?.let {
                    if (it.size > 0) it[0].imageLink else ""
                })
        return image ?: ""
    }

    val pno: String get() {
        return productNo ?: jpmProductSaleNew?.productNo ?: ""
    }

    /**
     * Absent, non-numeric or below-one values give 1, so "3" yields 3 while "0" or "abc" yield 1.
     */
    val productBaseUUids: Int get() {
        val base = uuids?.toIntOrNull() ?: 1
        return if (base < 1) 1 else base
    }

    val productImages: ArrayList<ImageInfo>? get() {
        return images ?: jpmProductSaleImageList ?: jpmProductSaleNew?.jpmProductSaleImageList
    }

    /**
     * Int.MAX_VALUE stands for no cap: "5" gives 5, but null, "0", "-2" or "x" give Int.MAX_VALUE.
     */
    fun limitCount(): Int {
        val count = limitNum?.toIntOrNull() ?: Int.MAX_VALUE
        return if (count < 1) Int.MAX_VALUE else count
    }

    companion object {
        /**
         * Entries that are not maps are skipped.
         */
        private fun parseImages(imgListAny: ArrayList<*>): ArrayList<ImageInfo> {
            val imgList = ArrayList<ImageInfo>();
            for (item in imgListAny) {
                if (item is Map<*, *>) {
                    imgList.add(ImageInfo.fromMap(item))
                }
            }
            return imgList
        }

        fun fromMap(map: Map<*, *>): Product {
            val product = Product()
            // The value is read through its text form, so a Double 12.5 becomes 12.5; text that is
            // not a number throws NumberFormatException.
            product.price = map.get("price")?.let { BigDecimal(it.toString()) }
            product.uuids = map.get("uuids")?.toString()
            product.productName = map.get("productName")?.toString()
            product.productDesc = map.get("productDesc")?.toString()
            product.companyCode = map.get("companyCode")?.toString()
            product.limitNum = map.get("limitNum")?.toString()
            product.orderType = map.get("orderType")?.toString()
            // Only a Double value is kept, truncated to Long; an integer or string leaves pttId
            // null.
            product.pttId = (map.get("pttId")as? Double)?.toLong()

            // Only the first present key among jpmProductSaleNew, imageList and imageLinkList is
            // used; if jpmProductSaleNew is present but not a map, neither productNo nor images is
            // set.
            if (map.containsKey("jpmProductSaleNew")) {
                val newMap = map["jpmProductSaleNew"]
                if (newMap is Map<*, *>) {
                    product.productNo = newMap["productNo"]?.toString()
                    // The nested image list is stored in images, since ProductSub.fromMap does not
                    // read it.
                    newMap["jpmProductSaleImageList"]?.let {
                        if (it is ArrayList<*>){
                            product.images = parseImages(it)
                        }
                    }
                    product.jpmProductSaleNew = ProductSub.fromMap(newMap)
                }
            } else if (map.containsKey("imageList")) {
                product.productNo = map.get("productNo")?.toString()
                map["imageList"]?.let {
                    if (it is ArrayList<*>){
                        product.images = parseImages(it)
                    }
                }
            } else if (map.containsKey("imageLinkList")) {
                product.productNo = map.get("productNo")?.toString()
                map["imageLinkList"]?.let {
                    if (it is ArrayList<*>){
                        product.images = parseImages(it)
                    }
                }
            } else {
                product.productNo = map.get("productNo")?.toString()
            }
            return product
        }
    }

}
