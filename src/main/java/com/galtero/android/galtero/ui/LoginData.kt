/*
 * Immutable pair of credentials passed from LoginActivity through LoginViewModel to the login
 * request.
 */
package com.galtero.android.galtero.ui

data class LoginData(
    val email : String,
    val password : String
)
