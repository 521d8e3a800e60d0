/*
 * Gives a Material text view a rounded, bordered background. A ShapeStyle reads the XML attributes
 * at construction, applies the background on every size change and drops it when the view is
 * detached.
 */
package io.pelsalor.lib.common.widget

import android.content.Context
import android.util.AttributeSet
import app.ui.shape.ShapeStyle
import com.google.android.material.textview.MaterialTextView

/**
 * A [MaterialTextView] whose rounded, bordered background is configured
 * from the attributes given in the XML layout.
 */
class RoundedTextView(
    context: Context,
    attrs: AttributeSet?,
) : MaterialTextView(context, attrs) {
    val borderHelper: ShapeStyle = ShapeStyle()

    init {
        attrs?.let { borderHelper.loadAttributes(this, it) }
    }

    override fun onSizeChanged(
        w: Int,
        h: Int,
        oldw: Int,
        oldh: Int,
    ) {
        super.onSizeChanged(w, h, oldw, oldh)
        borderHelper.applyBackground(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        borderHelper.background = null
    }
}
