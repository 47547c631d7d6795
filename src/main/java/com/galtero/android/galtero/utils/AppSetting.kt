/*
 * Wraps one private SharedPreferences file, named from the app_name string, that stores the auth
 * token, a painting list serialized to JSON with Gson, the purchase token and the subscription
 * flag. Each property reads preferences on every get and writes asynchronously with apply on every
 * set, so no value is held in memory. getInstance creates the single instance on first call and
 * returns it afterwards.
 */
package com.galtero.android.galtero.utils

import android.content.Context
import android.content.SharedPreferences
import com.galtero.android.galtero.R
import com.galtero.android.galtero.api.mode.Painting
import com.google.gson.Gson

class AppSetting(context: Context) {

    var context: Context
    val gson: Gson by lazy { Gson() }

    val sharedPreferences: SharedPreferences

    var token: String?
        set(value) {
            sharedPreferences.edit().run {
                // Stores the token already prefixed, so setting "abc" makes the getter return
                // "Bearer abc"; setting null removes the entry.
                putString(ARG_token, if (value == null) null else "Bearer $value")
            }.apply()
        }
        get() = sharedPreferences.getString(ARG_token, null)

    var paintings: List<Painting>
        set(value) {
            sharedPreferences.edit().run {
                putString(ARG_paintings, gson.toJson(value))
            }.apply()
        }
        get() {
            // A missing entry falls back to "[]", giving an empty list; the JSON is parsed as an
            // array and then converted to a List.
            return gson.fromJson(
                sharedPreferences.getString(ARG_paintings, "[]"),
                Array<Painting>::class.java
            ).toList()
        }

    var purchaseToken: String?
        set(value) {
            sharedPreferences.edit().run {
                putString(ARG_purchase_token, value)
            }.apply()
        }
        get() = sharedPreferences.getString(ARG_purchase_token, null)

    var isSubscribed: Boolean
        set(value) {
            sharedPreferences.edit().run {
                putBoolean(ARG_is_subscribed, value)
            }.apply()
        }
        get() = sharedPreferences.getBoolean(ARG_is_subscribed, false)

    init {
        this.context = context

        val sharedPrefFile = context.getString(R.string.app_name)
        sharedPreferences = context.getSharedPreferences(
            sharedPrefFile,
            Context.MODE_PRIVATE
        )
    }

    companion object {

        const val ARG_token = "arg_token"
        const val ARG_paintings = "arg_paintings"
        const val ARG_purchase_token = "arg_purchase_token"
        const val ARG_is_subscribed = "arg_is_subscribed"

        var INSTANCE: AppSetting? = null

        fun getInstance(context: Context): AppSetting {
            if (INSTANCE == null) {
                INSTANCE = AppSetting(context)
            }
            return INSTANCE!!
        }

    }

}
