/*
 * Keeps the current user and token; login state is true whenever user info is set, and subclasses
 * supply the login, logout and login-page flows.
 */
package app.base

import app.manager.TokenManager
import com.ralvanix.core.BaseApplication
import com.ralvanix.core.model.bean.IUserInfo
import com.orhanobut.hawk.Hawk

/**
 * app.base
 * @ClassName: UserSession
 * @Description:登录状态管理
 */
abstract class UserSession {
    /**
     * 当前用户数据
     */
    var userInfo: IUserInfo? = null

    /**
     * token
     */
    var token: String = ""
        set(value) {
            // Each assignment is also persisted with Hawk under a fixed key and handed to
            // TokenManager.
            field = value
            Hawk.put("_nlx_login_token", value)
            TokenManager.getInstance(BaseApplication.instance).setToken(value)
        }

    abstract fun login(token: String, callback: LoginCallback? = null)

    abstract fun logout(callback: (Boolean, Throwable?) -> Unit)

    abstract fun requestLogin(flag: Boolean, loginCallback: LoginCallback)

    abstract fun openLoginPage(loginCallback: LoginCallback?)

    /**
     * 登录状态
     */
    val isLoggedIn: Boolean
        get() = userInfo != null

    /**
     * Both methods have empty defaults.
     */
    interface LoginCallback {
        fun onSuccess() {}
        fun onError(e: Throwable?) {}
    }

}
