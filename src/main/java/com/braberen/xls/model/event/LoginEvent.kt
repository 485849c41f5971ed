package com.braberen.xls.model.event

/**
 * Posted on login (result true) and on logout (result false).
 */
class LoginEvent(val result: Boolean)
