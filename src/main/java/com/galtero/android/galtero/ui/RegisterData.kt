package com.galtero.android.galtero.ui

/**
 * Here name carries the email address entered on the register screen.
 */
data class RegisterData(val name:String, val password:String, val postcode: String)
