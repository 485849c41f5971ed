package com.braberen.xls.model.bean

/**
 * 购物车商品，也是订单中的商品
 */
class CartProduct(
        var sclId: Long? = null,        //购物车明细编号
        var scId: Long? = null,         //购物车编号
        var qty: Int = 0,               //数量
        var product: Product? = null    //商品
) {

    companion object {

        /**
         * The product is read from the same row map, which carries the product's fields beside
         * sclId, scId and qty. Numbers are read only as Double; a missing qty gives 0.
         */
        fun fromMap(map: Map<*, *>): CartProduct {
            return CartProduct().apply {
                sclId = (map["sclId"] as? Double)?.toLong()
                scId = (map["scId"] as? Double)?.toLong()
                qty = (map["qty"] as? Double)?.toInt() ?: 0
                product = Product.fromMap(map)
            }
        }

    }
}
