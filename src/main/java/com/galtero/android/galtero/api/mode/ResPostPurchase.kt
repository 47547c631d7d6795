/*
 * Pairs a nullable status with a non-null expires_date string.
 */
package com.galtero.android.galtero.api.mode

data class ResPostPurchase (
        val status: String?,
        val expires_date: String
)
