package com.galtero.android.galtero.api.mode

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * painting_videos may be null, which is distinct from an empty list.
 */
@Entity(tableName = "painting")
data class Painting(
        @PrimaryKey val id: Int,
        val thumbnail_url: String?,
        val video_url: String?,
        val name: String?,
        val description: String?,
        val painting_videos: List<PaintingVideo>?
) {
        /**
         * The painting's own metadata row (see db.Metadata) has the painting's id.
         */
        var metadataId: Int = 0
                get() = id
}
