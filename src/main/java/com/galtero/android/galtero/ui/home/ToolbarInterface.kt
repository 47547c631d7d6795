/*
 * Lets fragments configure the host's toolbar: up icon, title, logo, optional painting and
 * position.
 */
package com.galtero.android.galtero.ui.home

import com.galtero.android.galtero.api.mode.Painting

interface ToolbarInterface {
    fun onSetToolbar(upIndicatorId : Int, isShowTitle : Boolean, isShowCenterLogo : Boolean, painting: Painting? = null, pos : Int? = 0 )
}
