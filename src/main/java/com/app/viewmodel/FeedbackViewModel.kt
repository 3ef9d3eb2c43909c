/*
 * Sends a feedback request on the IO dispatcher and publishes the returned string through
 * feedbackData only when the call succeeds.
 */
package com.app.viewmodel

import androidx.lifecycle.MutableLiveData
import com.shared.model.ApiResult
import com.shared.model.FeedbackRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.data.repository.FeedbackRepositoryImpl

class FeedbackViewModel(private val feedbackRepository: FeedbackRepositoryImpl): BaseViewModel() {

    val feedbackData = MutableLiveData<String>()

    fun getFeedback(bean: FeedbackRequest) = launchUI {
        // After this, execution resumes on viewModelScope's main dispatcher, so assigning value
        // directly is allowed.
        val result = withContext(Dispatchers.IO) {
            feedbackRepository.feedback(bean)
        }
        // Failed results leave feedbackData unchanged.
        if (result is ApiResult.Success) {
            feedbackData.value = result.data
        }

    }
}
