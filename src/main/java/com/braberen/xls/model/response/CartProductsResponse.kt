package com.braberen.xls.model.response

import com.braberen.xls.model.bean.CartProduct

class CartProductsResponse : YctResponse() {

    fun getCartProducts() : ArrayList<CartProduct> {

       val cartProducts = ArrayList<CartProduct>()

        val xData = resultMessage
        if(xData is ArrayList<*>) xData.forEach {
            // Flattens each entry's cartProduct list into one list. Entries without a cartProduct
            // list add nothing.
            if(it is Map<*,*>) {
                val products = it["cartProduct"]
                if(products is ArrayList<*>) {
                    products.forEach {
                        if (it is Map<*, *>) cartProducts.add(CartProduct.fromMap(it))
                    }
                }
            }
        }

        return cartProducts
    }
}
