package com.braberen.xls.model.response

/**
 * The card is bound when the response succeeds.
 */
class UnionBindingResponse : YctResponse()
