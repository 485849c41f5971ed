package com.braberen.xls.model.response

/**
 * Binding a card: data is the order id that confirmBindPayCard confirms with the verify code.
 */
class UnionPreBindingResponse : YctXlsResponse<String>()
