package com.braberen.xls.model.event

import com.braberen.xls.model.bean.AddressInfo

/**
 * The address chosen in the address list for an invoice.
 */
class SelectAddressEvent(val addressInfo: AddressInfo)
