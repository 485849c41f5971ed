/*
 * Routes each result of an Rx stream to onSuccess or onFailure, checking the success flag of an
 * IBaseResponse item or of an IBaseResponse body inside a Retrofit Response; other items pass
 * straight through. onError flags HTTP error statuses, timeouts and failed connections as network
 * errors. The observer disposes itself on completion or error.
 */
package app.base

import app.response.IBaseResponse
import io.reactivex.observers.DisposableObserver
import retrofit2.HttpException
import retrofit2.Response
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.util.concurrent.TimeoutException

/**
 * app.base
 * @ClassName: NetworkResultObserver
 * @Description:网络请求结果回调
 */
abstract class NetworkResultObserver<T> : DisposableObserver<T>() {

    override fun onComplete() {
        dispose()
    }

    override fun onError(e: Throwable) {
        onFailure(e, e is HttpException || e is TimeoutException || e is SocketTimeoutException || e is ConnectException)
        dispose()
    }

    override fun onNext(t: T) {
        if (t is IBaseResponse) {
            if (t.isSuccess) {
                onSuccess(t)
            } else {
                // A failed response goes through onError, so it also disposes this observer.
                onError(t.exception)
            }
        } else {
            //其它类型结果,直接返回,需要处理后在子类实现
            if (t is Response<*>){
                // The body must be a non-null IBaseResponse, or the cast throws.
                val response = t.body() as IBaseResponse
                if (response.isSuccess){
                    onSuccess(t)
                }else{
                    onError(response.exception)
                }
            }else{
                onSuccess(t)
            }
        }
    }

    abstract fun onSuccess(data: T)

    abstract fun onFailure(throwable: Throwable, isNetworkError: Boolean)
}
