/*
 * One entry of Painting.painting_videos; its strings except name may be null.
 */
package com.galtero.android.galtero.api.mode

data class PaintingVideo(
        val id: Int,
        val thumbnail_url: String?,
        val video_url: String?,
        val name: String,
        val painting_id: Int?
)
