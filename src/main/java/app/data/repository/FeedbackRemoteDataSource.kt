/*
 * Turns a feedback request into an ApiResult through a newly created service. fetchFeedback runs
 * requestFeedback inside apiCall.
 */
package app.data.repository

import com.shared.response.ApiResponse
import com.shared.model.ApiResult
import com.shared.model.FeedbackRequest
import app.network.api.ApiServiceFactory
import app.util.coroutines.apiCall
import java.io.IOException

class FeedbackRemoteDataSource {
    suspend fun requestFeedback(request: FeedbackRequest): ApiResult<String> {
        val response: ApiResponse = ApiServiceFactory(1).createService().getFeedback(request)
        // Only code 200 counts as success. Any other code becomes an Error whose IOException
        // message ends with the response message.
        return if(response.code == 200) ApiResult.Success(response.data) else ApiResult.Error(IOException("Failed to get feedback"+response.message))
    }

    suspend fun fetchFeedback(request: FeedbackRequest): ApiResult<String> = apiCall {
        requestFeedback(request)
    }
}
