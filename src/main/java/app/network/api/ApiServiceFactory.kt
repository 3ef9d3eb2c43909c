/*
 * Declares the app's Retrofit endpoints and builds a client for them. The base URL comes from
 * resources through the Application context, and Gson maps JSON to the response classes and
 * FeedbackRequest to JSON.
 */
package app.network.api

import appkit.network.api.AgreementResponse
import com.host.app.AgreementManager
import com.pelbevik.tools.ldxzj.R
import com.shared.model.FeedbackRequest
import com.shared.response.ApiResponse
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface ApiService {
    @POST("feedback")
    suspend fun getFeedback(@Body request: FeedbackRequest): ApiResponse

    @GET("agreements")
    suspend fun fetchAgreements(): AgreementResponse
}

/**
 * Makes the app's API client. The base URL is the api_base_url string; serverType is the
 * callers' server choice (1: the app's server, the only one).
 */
class ApiServiceFactory(private val serverType: Int) {
    /**
     * Builds a new Retrofit instance on every call. AgreementManager.context must already be set
     * by its onCreate, or reading the lateinit throws.
     */
    fun createService(): ApiService = Retrofit.Builder()
        .baseUrl(AgreementManager.context.getString(R.string.api_base_url))
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(ApiService::class.java)
}
