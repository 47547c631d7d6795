package com.galtero.android.galtero.api

import kotlinx.coroutines.CancellationException
import retrofit2.HttpException
import java.net.SocketTimeoutException

open class ResponseHandler {

    fun <T : Any> handleSuccess(data: T): Resource<T> {
        return Resource.success(data)
    }

    /**
     * HTTP failures keep the server status code and raw error body; timeouts become 1023, anything
     * else 999. A cancelled coroutine is rethrown, so its caller stops instead of acting on an error.
     */
    fun <T> handleException(e: Exception): Resource<T> {
        return when (e) {
            is CancellationException -> throw e
            is HttpException -> Resource.error(e.code(), e.response()?.errorBody()?.string()!!, null)
            is SocketTimeoutException -> Resource.error(1023, getErrorMessage(1023, e), null)
            else -> Resource.error(999, getErrorMessage(Integer.MAX_VALUE, e), null)
        }
    }

    /**
     * A timeout yields "Something went wrong", a newline, then the exception message.
     */
    private fun getErrorMessage(code: Int, e: Exception): String {
        return when (code) {
            404 -> "Not found"
            401 -> "Unauthorised"
            422 -> ""
            else -> "Something went wrong"
        } + "\n" + e.message
    }
}
