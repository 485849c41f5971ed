/*
 * Adds login state handling on top of UserSession: it opens the login screen through navigation
 * and logs in again silently with credentials stored in Hawk. A caller waiting for login is parked
 * in pendingLoginCallback by navigateToLogin or autoLogin, and login(token) resolves it once and
 * then clears it. A successful login starts area data loading with the user's version, records an
 * analytics sign-in and posts LoginEvent(true). Logout clears the session, deletes the stored
 * password and posts LoginEvent(false). autoLogin turns the untyped resultMessage map into a
 * UserInfo and a token.
 */
package app.address

import androidx.navigation.NavController
import app.base.UserSession
import app.network.api.ApiService
import com.ralvanix.core.BaseApplication
import com.ralvanix.core.model.bean.IUserInfo
import com.orhanobut.hawk.Hawk
import com.umeng.analytics.MobclickAgent
import com.braberen.xls.R
import com.braberen.xls.model.bean.UserInfo
import com.braberen.xls.model.event.LoginEvent
import com.braberen.xls.model.response.LoginResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus

class LoginPresenter(private val api: ApiService, private val areaManager: AreaManager) : UserSession() {



    var navController: NavController? = null
    var pendingLoginCallback: UserSession.LoginCallback? = null
    /**
     * Built once when the presenter is created, from the base_url string resource plus a fixed
     * path.
     */
    var productImageUrl: String = BaseApplication.instance.getString(R.string.base_url) + "image_two/productNew/"

    override fun login(token: String, callback: UserSession.LoginCallback?) {
        // The token is set before any callback runs, so callbacks already see it.
        this.token = token
        // Both the parked callback and the one passed in are told of success; clearing the parked
        // one makes sure it fires only once.
        pendingLoginCallback?.onSuccess()
        pendingLoginCallback = null
        callback?.onSuccess()

        val userInfo = userInfo

        // Area loading and analytics run only when userInfo is a UserInfo; the login event is
        // posted in every case.
        if (userInfo is UserInfo) {
            areaManager.init(userInfo.version, userInfo.userCode, token)
            MobclickAgent.onEventObject(BaseApplication.instance, "userLogin", mapOf("userId" to userInfo.userCode))
            MobclickAgent.onProfileSignIn(userInfo.userCode)
        }

        EventBus.getDefault().post(LoginEvent(true))
    }

    fun withUserInfo(callback: (IUserInfo) -> Unit) {
        // When not logged in, the callback runs only after a later login succeeds; on error it is
        // never called. The !! throws if that login leaves userInfo null.
        if (!isLoggedIn) {
            requestLogin(false, object : UserSession.LoginCallback {
                override fun onSuccess() {
                    super.onSuccess()
                    callback(this@LoginPresenter.userInfo!!)
                }

                override fun onError(error: Throwable?) {
                    super.onError(error)
                }
            })
        } else {
            callback(userInfo!!)
        }
    }

    override fun logout(callback: (Boolean, Throwable?) -> Unit) {
        userInfo = null
        token = ""
        // Only the password is removed and the name stays, so a later autoLogin finds an empty
        // password and reports an error.
        Hawk.delete("_nlx_login_pwd")
        EventBus.getDefault().post(LoginEvent(false))
        callback(true, null)
    }

    override fun requestLogin(flag: Boolean, loginCallback: UserSession.LoginCallback) {
        openLoginPage(loginCallback)
    }

    override fun openLoginPage(loginCallback: UserSession.LoginCallback?) {
        navigateToLogin("", loginCallback)
    }

    fun navigateToLogin(reason: String, callback: UserSession.LoginCallback?) {
        // A second call replaces the first parked callback, which then never hears back.
        pendingLoginCallback = callback
        // With no navController set nothing is opened, and the callback stays parked.
        navController?.navigate(R.id.actionToLogin)
    }

    // Logs in again with the stored credentials; without a stored password the callback gets an error.
    fun autoLogin(callback: UserSession.LoginCallback? = null) {

        val userName = Hawk.get("_nlx_login_name", "")
        val userPwd = Hawk.get("_nlx_login_pwd", "")

        pendingLoginCallback = callback
        // With no stored password the default is "", so this branch reports onError(null) and
        // clears the parked callback without any request.
        if (userPwd?.isEmpty() == true) {
            pendingLoginCallback?.onError(null)
            pendingLoginCallback = null
            return
        } else {
            api.login(userName, userPwd)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : app.address.LoginCallback<LoginResponse>() {
                        override fun onFailure(e: Throwable, isNetworkError: Boolean) {
                            pendingLoginCallback?.onError(e)
                            pendingLoginCallback = null
                        }

                        override fun onSuccess(response: LoginResponse) {
                            val mapMsg = response.resultMessage
                            // A resultMessage that is not a map goes to onFailure with the
                            // response's exception.
                            if (mapMsg is Map<*, *>) {
                                // A missing or non-string token becomes "".
                                val token = (mapMsg as Map<String, Any?>)["token"] as? String
                                        ?: ""
                                val memberBean = mapMsg["member"]

                                // Without a member map, userInfo is left as it was, but login
                                // still runs with the token.
                                if (memberBean is Map<*, *>) {
                                    val userInfo: UserInfo = UserInfo.fromMap(memberBean as Map<String, Any?>)
                                    userInfo.userName = mapMsg["userName"] as? String
                                    val areaInfo = mapMsg["region_data"]
                                    if (areaInfo is Map<*, *>) {
                                        // Example: "12" gives 12, while a missing or non-numeric
                                        // value such as "abc" gives 0. If region_data is absent,
                                        // the version keeps what fromMap set.
                                        userInfo.version = try {
                                            ((areaInfo as Map<String, Any?>)["version"] as? String)?.toInt() ?: 0
                                        } catch (ex: Exception) {
                                            0
                                        }
                                    }
                                    this@LoginPresenter.userInfo = userInfo
                                }
                                // login resolves the callback parked at the start of autoLogin.
                                login(token)
                            } else {
                                onFailure(response.exception, false)
                            }
                        }
                    })
        }
    }
}
