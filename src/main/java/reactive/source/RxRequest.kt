package reactive.source

import io.reactivex.Observable
import io.reactivex.Observer
import retrofit2.CallAdapter
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * A request of ApiService: an Observable of the server's answer, sent when it is subscribed.
 */
class RxRequest<T>(private val source: Observable<T>) : Observable<T>() {

    override fun subscribeActual(observer: Observer<in T>) {
        source.subscribe(observer)
    }

    /**
     * Lets Retrofit return RxRequest<T>: the call is made by the RxJava 2 adapter for
     * Observable<T> that the Retrofit holds, and wrapped.
     */
    class CallAdapterFactory : CallAdapter.Factory() {
        override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
            if (getRawType(returnType) != RxRequest::class.java) return null
            val observableType = object : ParameterizedType {
                override fun getRawType(): Type = Observable::class.java
                override fun getOwnerType(): Type? = null
                override fun getActualTypeArguments(): Array<Type> =
                    arrayOf(getParameterUpperBound(0, returnType as ParameterizedType))
            }
            @Suppress("UNCHECKED_CAST")
            val delegate = retrofit.nextCallAdapter(this, observableType, annotations) as CallAdapter<Any, Observable<Any>>
            return object : CallAdapter<Any, RxRequest<Any>> {
                override fun responseType(): Type = delegate.responseType()
                override fun adapt(call: retrofit2.Call<Any>): RxRequest<Any> = RxRequest(delegate.adapt(call))
            }
        }
    }
}
