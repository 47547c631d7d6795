/*
 * Holds user profile fields; extra_attributes is Any?, so callers must cast or convert it
 * themselves.
 */
package com.galtero.android.galtero.api.mode

data class ResUser(
        val id: Int,
        val name: String,
        val email: String,
        val email_verified_at: String?,
        val postcode: String?,
        val created_at: String?,
        val updated_at: String?,
        val extra_attributes: Any?
)
