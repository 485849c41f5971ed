package com.braberen.xls.model.event

/**
 * The text read from a scanned QR code.
 */
class ScanResultEvent(val code: String?)
