/*
 * Carries one non-null plainTextToken string and nothing else.
 */
package com.galtero.android.galtero.api.mode

data class ResRegister (
        val plainTextToken: String
)
