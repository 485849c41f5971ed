package app.manager

import android.content.Context

/**
 * Holds the login token of the session for the whole process.
 */
class TokenManager private constructor() {
    companion object {
        private val instance = TokenManager()

        fun getInstance(context: Context): TokenManager = instance
    }

    var token: String = ""
        private set

    fun setToken(token: String) {
        this.token = token
    }
}
