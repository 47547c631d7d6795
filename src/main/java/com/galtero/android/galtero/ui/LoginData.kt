package com.galtero.android.galtero.ui

/**
 * name carries the email typed on the login screen.
 */
data class LoginData(
    val name : String,
    val password : String
)
