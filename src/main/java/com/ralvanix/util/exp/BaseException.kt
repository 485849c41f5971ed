package com.ralvanix.util.exp

/**
 * Base of the app's own exceptions: an error that the app raised itself, not a network failure
 */
open class BaseException(message: String? = null) : Exception(message)
