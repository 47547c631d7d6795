/*
 * Marks a Resource as pending, succeeded or failed.
 */
package com.galtero.android.galtero.api

enum class APIStatus {
    LOADING,
    SUCCESS,
    ERROR
}
