/*
 * Wraps a call's result with its status, an error code and a message. The factories set code 0 and
 * an empty message except for errors, and only success requires non-null data.
 */
package com.galtero.android.galtero.api

data class Resource<out T>(
    val status: APIStatus,
    val data: T?,
    val errorCode: Int,
    val message: String = "",
) {
    companion object {
        fun <T> success(data: T): Resource<T> {
            return Resource(APIStatus.SUCCESS, data, 0, "")
        }

        fun <T> error(errCode: Int, msg: String, data: T?): Resource<T> {
            return Resource(APIStatus.ERROR, data, errCode, msg)
        }

        fun <T> loading(data: T?): Resource<T> {
            return Resource(APIStatus.LOADING, data, 0, "")
        }
    }
}
