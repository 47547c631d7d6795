/*
 * Declares the backend's HTTP endpoints as Retrofit suspend functions, each sending Accept:
 * application/json. Registration and login post form fields, while user, paintings and purchase
 * validation send the caller's string unchanged as the Authorization header, so it must already
 * carry any scheme prefix.
 */
package com.galtero.android.galtero.api

import com.galtero.android.galtero.api.mode.Painting
import com.galtero.android.galtero.api.mode.ResPostPurchase
import com.galtero.android.galtero.api.mode.ResRegister
import com.galtero.android.galtero.api.mode.ResUser
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST

interface CorkService {
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("api/register")
    suspend fun register(
        @Field("email") email: String,
        @Field("password") password: String,
        @Field("postcode") postcode: String
    ): ResRegister

    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("api/sanctum/token")
    suspend fun login(
        @Field("email") email: String,
        @Field("password") password: String,
    ): ResRegister

    @GET("api/user")
    @Headers("Accept: application/json")
    suspend fun user(
        @Header("Authorization") token: String,
    ): ResUser

    /**
     * Decodes the body straight into a list, so the server must send a JSON array.
     */
    @GET("api/paintings")
    @Headers("Accept: application/json")
    suspend fun paintings(
        @Header("Authorization") token: String,
    ): List<Painting>

    /**
     * The purchase token goes in the form field named token, separate from the token sent in the
     * Authorization header.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("api/validate/android")
    suspend fun postPaymentDetail(
        @Header("Authorization") token: String,
        @Field("subscription_id") subscription_id: String,
        @Field("token") purchaseToken: String,
    ): ResPostPurchase
}
