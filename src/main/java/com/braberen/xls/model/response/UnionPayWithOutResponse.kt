package com.braberen.xls.model.response

/**
 * The result of paying with a card not yet bound, read as a Heli pay result.
 */
class UnionPayWithOutResponse : HeliOrderPayResultResponse()
