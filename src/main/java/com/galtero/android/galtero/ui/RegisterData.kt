/*
 * Holds one registration submission, used as the view model's trigger value.
 */
package com.galtero.android.galtero.ui

data class RegisterData(val email:String, val password:String, val postcode: String)
