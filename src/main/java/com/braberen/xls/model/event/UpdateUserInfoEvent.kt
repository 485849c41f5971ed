package com.braberen.xls.model.event

/**
 * Posted when the member's data changed on the server, so that it is read again.
 */
class UpdateUserInfoEvent
