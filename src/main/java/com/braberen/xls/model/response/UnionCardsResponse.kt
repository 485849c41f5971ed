package com.braberen.xls.model.response

import com.braberen.xls.model.bean.UnionCardInfo

/**
 * The member's bound cards.
 */
class UnionCardsResponse : YctXlsResponse<ArrayList<UnionCardInfo>>()
