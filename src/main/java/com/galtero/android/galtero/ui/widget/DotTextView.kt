/*
 * Compound view that inflates a text-and-dot layout into itself and sets both children once from
 * XML attributes: the label comes from a styled string and the dot's visibility from a boolean
 * that defaults to shown.
 */
package com.galtero.android.galtero.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.galtero.android.galtero.R

class DotTextView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    init {
        context.theme.obtainStyledAttributes(attrs, R.styleable.DotTextView, 0, 0).apply {
            // Attribute indices within R.styleable.DotTextView: 1 = text, 2 = dot visibility
            var text = getString(1)
            var isVisible = getBoolean(2, true)

            val rootView = View.inflate(context, R.layout.item_dot_text, this@DotTextView)
            val textView = rootView.findViewById<TextView>(R.id.text)
            textView.text = text

            val dotView = rootView.findViewById<ImageView>(R.id.image_dot)
            dotView.visibility = if (isVisible) View.VISIBLE else View.GONE
            // Releases the TypedArray only after every attribute has been read; it must not be
            // read after recycling.
            recycle()
        }
    }
}
