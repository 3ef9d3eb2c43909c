/*
 * Passes each feedback request to the remote data source's fetchFeedback and returns its ApiResult
 * unchanged, so callers get Success and Error results alike.
 */
package app.data.repository

import com.shared.model.ApiResult
import com.shared.model.FeedbackRequest

class FeedbackRepositoryImpl(val feedbackRemoteDataSource: FeedbackRemoteDataSource) {
    suspend fun feedback(request: FeedbackRequest): ApiResult<String> {
        val result = feedbackRemoteDataSource.fetchFeedback(request)
        if (result is ApiResult.Success) {
            // nothing extra is done for a successful result
        }
        return result
    }
}
