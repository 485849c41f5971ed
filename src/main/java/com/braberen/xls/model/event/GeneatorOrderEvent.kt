package com.braberen.xls.model.event

/**
 * Posted when an order has been created from the cart.
 */
class GeneatorOrderEvent
