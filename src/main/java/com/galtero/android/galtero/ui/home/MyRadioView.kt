/*
 * Radio button whose indicator is replaced by the radio_bk drawable when a non-null context is
 * given.
 */
package com.galtero.android.galtero.ui.home

import android.content.Context
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.core.content.ContextCompat
import com.galtero.android.galtero.R

class MyRadioView(context: Context?) : AppCompatRadioButton(context) {
    init {
        context?.let {
            buttonDrawable = ContextCompat.getDrawable(context, R.drawable.radio_bk)
        }
    }
}
