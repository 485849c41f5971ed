package app.address

import app.base.NetworkResultObserver
import com.braberen.xls.model.event.LoginErrorEvent
import com.braberen.xls.model.response.YctResponse
import org.greenrobot.eventbus.EventBus

/**
 * The base error handling runs first. A LoginErrorEvent then goes to the default EventBus only for
 * a YctException carrying ERROR_CODE_LOGIN.
 */
abstract class LoginCallback<T> : NetworkResultObserver<T>() {

    override fun onError(e: Throwable) {
        super.onError(e)
        // Announce a login error when the server answers with the login error code
        if (e is YctResponse.YctException && e.code == YctResponse.ERROR_CODE_LOGIN) {
            EventBus.getDefault().post(LoginErrorEvent())
        }
    }
}
