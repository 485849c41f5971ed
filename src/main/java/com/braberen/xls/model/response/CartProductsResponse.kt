/*
 * Flattens the products nested under each entry's cartProduct key into one CartProduct list.
 */
package com.braberen.xls.model.response

import com.braberen.xls.model.bean.CartProduct

class CartProductsResponse : YctResponse() {

    fun getCartProducts() : ArrayList<CartProduct> {

       val cartProducts = ArrayList<CartProduct>()

        val xData = resultMessage
        if(xData is ArrayList<*>) xData.forEach { entry ->
            if(entry is Map<*,*>) {
                // Entries whose cartProduct value is missing or not a list add nothing; output
                // follows entry order, then product order within each entry.
                val products = entry["cartProduct"]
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
