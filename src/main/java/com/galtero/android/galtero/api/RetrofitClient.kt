package com.galtero.android.galtero.api

import com.galtero.android.galtero.api.mode.Painting
import com.galtero.android.galtero.api.mode.ResPostPurchase
import com.galtero.android.galtero.api.mode.ResRegister
import com.galtero.android.galtero.api.mode.ResUser
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Shared Retrofit setup built on first use; each call catches any Exception but a cancellation and
 * returns it as an ERROR Resource instead of throwing.
 */
object RetrofitClient {
    val client by lazy {
        val logger = HttpLoggingInterceptor()
        // Request bodies carry passwords and headers carry the auth token, so neither is logged
        logger.redactHeader("Authorization")
        logger.level = HttpLoggingInterceptor.Level.HEADERS

        // The system property backend.url points the app at another server than the given one.
        // Both timeouts are 30 seconds; a read timeout throws SocketTimeoutException, which
        // ResponseHandler maps to code 1023.
        Retrofit.Builder()
            .baseUrl(System.getProperty("backend.url", "https://api.backend.example/"))
            .client(
                OkHttpClient.Builder().addInterceptor(logger)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .build()
            )
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    val responseHandler by lazy { ResponseHandler() }

    /**
     * Gives SUCCESS with the parsed body, or ERROR carrying the HTTP code and error body when the
     * server rejects it.
     */
    suspend fun register(
        email: String,
        password: String,
        postcode: String
    ): Resource<ResRegister> {
        // The service proxy is created per request, while client itself is only built once.
        return try {
            responseHandler.handleSuccess(
                client.create(CorkService::class.java).register(email, password, postcode)
            )
        } catch (e: Exception) {
            responseHandler.handleException(e)
        }
    }

    suspend fun login(
        email: String,
        password: String,
    ): Resource<ResRegister> {
        return try {
            responseHandler.handleSuccess(
                client.create(CorkService::class.java).login(email, password)
            )
        } catch (e: Exception) {
            responseHandler.handleException(e)
        }
    }

    suspend fun user(
        token: String
    ): Resource<ResUser> {
        return try {
            responseHandler.handleSuccess(
                client.create(CorkService::class.java).user(token)
            )
        } catch (e: Exception) {
            responseHandler.handleException(e)
        }
    }

    suspend fun paintings(
        token: String,
    ): Resource<List<Painting>> {
        return try {
            responseHandler.handleSuccess(
                client.create(CorkService::class.java).paintings(token)
            )
        } catch (e: Exception) {
            responseHandler.handleException(e)
        }
    }

    /**
     * subscribeId and purchaseToken are posted as subscription_id and token to
     * api/validate/android.
     */
    suspend fun postPurchaseDetail(
        token: String,
        subscribeId: String,
        purchaseToken: String,
    ): Resource<ResPostPurchase> {
        return try {
            responseHandler.handleSuccess(
                client.create(CorkService::class.java).postPaymentDetail(token, subscribeId, purchaseToken)
            )
        } catch (e: Exception) {
            responseHandler.handleException(e)
        }
    }
}
