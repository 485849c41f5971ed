package app.network.api

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.address.AreaManager
import app.address.LoginPresenter
import com.braberen.xls.R
import com.ralvanix.core.BaseApplication
import com.ralvanix.core.model.vm.BaseViewModel
import com.ralvanix.core.view.BaseFragment
import okhttp3.OkHttpClient
import reactive.source.RxRequest
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Makes the view models of the screens. All of them share one ApiService, one OkHttpClient, one
 * AreaManager and one LoginPresenter (the logged-in user); the server's address is the setting
 * R.string.base_url.
 */
object FactoryProvider {
    val application: BaseApplication
        get() = BaseApplication.instance

    /**
     * The shared objects of one Application (one process; under tests, one per test).
     */
    private class Shared(application: BaseApplication) {
        val okHttpClient: OkHttpClient = OkHttpClient.Builder().build()
        val api: ApiService = Retrofit.Builder()
            .baseUrl(application.getString(R.string.base_url))
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxRequest.CallAdapterFactory())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(ApiService::class.java)
        val areaManager = AreaManager(application, api)
        val loginPresenter = LoginPresenter(api, areaManager)
    }

    private var shared: Pair<BaseApplication, Shared>? = null

    private val current: Shared
        get() = shared?.takeIf { it.first === application }?.second
            ?: Shared(application).also { shared = application to it }

    val okHttpClient: OkHttpClient get() = current.okHttpClient
    val api: ApiService get() = current.api
    val areaManager: AreaManager get() = current.areaManager
    val loginPresenter: LoginPresenter get() = current.loginPresenter

    /**
     * Each constructor parameter of a view model is given the shared object of its type. A view
     * model made for a fragment of the core is registered with it, so that its toasts, dialogs
     * and loading reach the screen.
     */
    fun provideFactory(fragment: Fragment): ViewModelProvider.Factory = object : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            val shared = listOf(api, loginPresenter, okHttpClient, areaManager, application)
            val constructor = modelClass.constructors.first()
            val args = constructor.parameterTypes.map { type -> shared.first { type.isInstance(it) } }
            val viewModel = modelClass.cast(constructor.newInstance(*args.toTypedArray()))!!
            if (viewModel is BaseViewModel && fragment is BaseFragment) {
                fragment.addViewModel(viewModel)
            }
            return viewModel
        }
    }
}
