package com.galtero.android.galtero.api.mode

/**
 * painting_videos may be null, which is distinct from an empty list.
 */
data class Painting(
        val id: Int,
        val thumbnail_url: String?,
        val video_url: String?,
        val name: String?,
        val description: String?,
        val painting_videos: List<PaintingVideo>?
)
