/*
 * Callback contract for something that plays a video from a nullable URL.
 */
package com.galtero.android.galtero.ui.home

interface PlayVideoInterface {
    fun onPlayVideo(url : String?)
}
