package com.braberen.xls.model.response

/**
 * The result of paying with a bound card, read as a Heli pay result.
 */
class UnionPayResultResponse : HeliOrderPayResultResponse()
