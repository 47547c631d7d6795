package com.google.firebase.ktx

/**
 * Stand-in for Firebase's Kotlin entry point (the ktx artifacts are not served here, and the real
 * service needs Google Play services): the analytics extension hangs on it.
 */
object Firebase
