/*
 * Carries the painting id, name and list position for PaintingDetailFragment and converts them to
 * and from a Bundle keyed by the property names. Keys that are missing fall back to the
 * constructor defaults.
 */
package com.galtero.android.galtero.ui.home

import android.os.Bundle
import androidx.navigation.NavArgs

data class PaintingDetailFragmentArgs(
    val paintingId: Int = 0,
    val paintName: String = "0",
    val paintPos: Int = 0
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("paintingId", this.paintingId)
        result.putString("paintName", this.paintName)
        result.putInt("paintPos", this.paintPos)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PaintingDetailFragmentArgs {
            // Sets the class loader the bundle uses when it unparcels its contents.
            bundle.classLoader = PaintingDetailFragmentArgs::class.java.classLoader
            val __paintingId : Int
            if (bundle.containsKey("paintingId")) {
                __paintingId = bundle.getInt("paintingId")
            } else {
                __paintingId = 0
            }
            // This is nullable so a key that is present with a null value can be rejected with
            // IllegalArgumentException, while an absent key yields "0".
            val __paintName : String?
            if (bundle.containsKey("paintName")) {
                __paintName = bundle.getString("paintName")
                if (__paintName == null) {
                    throw IllegalArgumentException("Argument \"paintName\" is marked as non-null but was passed a null value.")
                }
            } else {
                __paintName = "0"
            }
            val __paintPos : Int
            if (bundle.containsKey("paintPos")) {
                __paintPos = bundle.getInt("paintPos")
            } else {
                __paintPos = 0
            }
            // For example, a bundle holding only paintingId = 5 gives (5, "0", 0).
            return PaintingDetailFragmentArgs(__paintingId, __paintName, __paintPos)
        }
    }
}
