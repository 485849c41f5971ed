/*
 * Typed response whose data carries a list of Category objects.
 */
package com.braberen.xls.model.response

import com.braberen.xls.model.bean.Category

class CategoryResponse : YctXlsResponse<CategoryResponse.Data>() {

    class Data(
            val category : ArrayList<Category>
    )
}
