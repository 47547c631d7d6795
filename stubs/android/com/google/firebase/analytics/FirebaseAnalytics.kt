package com.google.firebase.analytics

import android.os.Bundle
import android.util.Log

/**
 * Stand-in for Firebase Analytics, which needs Google Play services and a configured Firebase
 * app: it writes each event with its parameters to the log under the tag FirebaseAnalytics.
 */
class FirebaseAnalytics internal constructor() {

    object Event {
        const val SIGN_UP = "sign_up"
    }

    fun logEvent(name: String, params: Bundle?) {
        val values = params?.keySet()?.sorted()?.joinToString { "$it=${params.get(it)}" }
        Log.i("FirebaseAnalytics", "$name {${values ?: ""}}")
    }
}
