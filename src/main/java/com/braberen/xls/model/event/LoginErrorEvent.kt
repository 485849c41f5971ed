package com.braberen.xls.model.event

/**
 * Posted when the server answers that the login has expired.
 */
class LoginErrorEvent
