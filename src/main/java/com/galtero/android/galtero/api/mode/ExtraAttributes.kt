/*
 * Holds a user's subscription and email-verification fields as nullable strings; any may be
 * absent.
 */
package com.galtero.android.galtero.api.mode

data class ExtraAttributes(
        val user_type: String?,
        val android_subscription_id: String?,
        val android_expires_at: String?,
        val email_verified_at: String?,
        val android_subscriptions_token: String?
)
