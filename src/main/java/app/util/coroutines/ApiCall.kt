/*
 * Wraps a suspending API call so that callers receive failures as ApiResult.Error instead of an
 * exception.
 */
package app.util.coroutines

import com.shared.model.ApiResult

/** Runs the call; a thrown exception becomes ApiResult.Error. */
suspend fun <T> apiCall(call: suspend () -> ApiResult<T>): ApiResult<T> =
    try {
        call()
    } catch (e: Exception) {
        ApiResult.Error(e)
    }
