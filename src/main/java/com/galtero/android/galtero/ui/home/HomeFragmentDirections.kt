/*
 * Builds the navigation action from the home screen to the painting detail screen, packing the
 * painting id, name and position into its argument Bundle.
 */
package com.galtero.android.galtero.ui.home

import android.os.Bundle
import androidx.navigation.NavDirections
import com.galtero.android.galtero.R

class HomeFragmentDirections private constructor() {
    companion object {
        /**
         * Every argument is optional; with none given, the id and position are 0 and the name is
         * the string "0".
         */
        fun actionNavHomeToFragmentPaintingDetail(paintingId: Int = 0, paintName: String = "0", paintPos: Int = 0): NavDirections =
                ActionNavHomeToFragmentPaintingDetail(paintingId, paintName, paintPos)
    }

    private data class ActionNavHomeToFragmentPaintingDetail(
            val paintingId: Int = 0,
            val paintName: String = "0",
            val paintPos: Int = 0
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_nav_home_to_fragment_painting_detail

        /**
         * Builds a new Bundle on each call, keyed by the property names.
         */
        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putInt("paintingId", this.paintingId)
            result.putString("paintName", this.paintName)
            result.putInt("paintPos", this.paintPos)
            return result
        }
    }
}
