/*
 * Wraps a list of Painting; the list itself may be null.
 */
package com.galtero.android.galtero.api.mode

data class ResPainting(
        val paints: List<Painting>?
)
