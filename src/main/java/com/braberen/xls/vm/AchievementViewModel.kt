/*
 * Loads the logged-in user's achievement from the API each time the screen resumes and publishes
 * it through a SingleLiveEvent, while failures go out on a separate error event and as a toast.
 */
package com.braberen.xls.vm

import app.livedata.SingleLiveEvent
import app.network.api.ApiService
import app.address.LoginCallback
import app.address.LoginPresenter
import com.ralvanix.core.model.vm.BaseBindingViewModel
import com.braberen.xls.model.bean.Achievement
import com.braberen.xls.model.bean.UserInfo
import com.braberen.xls.model.response.AchievementResponse

class AchievementViewModel(private val api: ApiService, private val loginHelper: LoginPresenter) : BaseBindingViewModel() {
    private val achievement = SingleLiveEvent<Achievement>()
    private val errorMessage = SingleLiveEvent<String>()

    override fun onResume() {
        super.onResume()
        loadAchievement()
    }

    /**
     * The request sends the user code and the current token; onSuccess publishes the response's
     * achievement, and onFailure publishes the message even when it is null but toasts only a
     * non-null one.
     */
    fun loadAchievement() {
        // Needs a logged-in UserInfo.
        val code = (loginHelper.userInfo as UserInfo).userCode
        request(api.getUserInfo(
                code, loginHelper.token), object : LoginCallback<AchievementResponse>() {
            override fun onFailure(e: Throwable, showError: Boolean) {
                errorMessage.value = e.message
                e.message?.let { showToast(it) }
            }

            override fun onSuccess(response: AchievementResponse) {
                achievement.value = response.achievement
            }
        })
    }

    fun loadError(): SingleLiveEvent<String> {
        return errorMessage
    }

    fun achievementResult(): SingleLiveEvent<Achievement> {
        return achievement
    }
}
