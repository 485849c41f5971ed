/*
 * Fetches upgrade information for a given version code and publishes it on versionInfo. Failures
 * are ignored, so an error produces no event and the observer just receives nothing.
 */
package com.braberen.xls.vm

import app.livedata.SingleLiveEvent
import app.network.api.ApiService
import app.address.LoginCallback
import app.address.LoginPresenter
import com.ralvanix.core.model.vm.BaseBindingViewModel
import com.braberen.xls.model.bean.VersionInfo
import com.braberen.xls.model.response.VersionResponse
import okhttp3.OkHttpClient

class MainViewModel constructor(
    private val api: ApiService,
    val loginHelper: LoginPresenter,
    val okHttpClient: OkHttpClient
) :
    BaseBindingViewModel() {
    val versionInfo = SingleLiveEvent<VersionInfo>()
    fun loadVersion(code: Long) {
        request(api.getUpgradeVersion(code), object : LoginCallback<VersionResponse>() {
            override fun onFailure(e: Throwable, retry: Boolean) {
            }

            override fun onSuccess(t: VersionResponse) {
                // Set only on success; the value comes straight from the response.
                versionInfo.value = t.versionInfo
            }

        })
    }
}
