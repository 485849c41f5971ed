/*
 * Parses Product objects from a list-shaped result message; product takes the first of them, or
 * null.
 */
package com.braberen.xls.model.response

import com.braberen.xls.model.bean.Product

class ProductListResponse : YctResponse() {

    /**
     * Reads products on each access, so the whole list is reparsed to get one item.
     */
    val product : Product? get() {
        val parsed = products
        return if(parsed.isNotEmpty()) parsed[0] else null
    }

    val products : ArrayList<Product> get() {
        return ArrayList<Product>().also { products ->
            val data = resultMessage
            if(data is ArrayList<*>) data.forEach {
                if(it is Map<*,*>) products.add(Product.fromMap(it))
            }
        }
    }

}
