package com.galtero.android.galtero.db

import androidx.room.DatabaseView

/**
 * One metadata row per painting, under the painting's id, that PaintingDao joins to sort by top;
 * no painting is ranked above another.
 */
@DatabaseView(viewName = "metadata", value = "SELECT id, 0 AS top FROM painting")
data class Metadata(val id: Int, val top: Int)
