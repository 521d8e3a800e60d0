package io.pelsalor.lib.common.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import app.ui.shape.ShapeStyle

/**
 * An [AppCompatEditText] whose rounded, bordered background is configured
 * from the attributes given in the XML layout.
 */
class RoundedEditText(
    context: Context,
    attrs: AttributeSet?,
) : AppCompatEditText(context, attrs) {
    val borderHelper: ShapeStyle = ShapeStyle()

    init {
        // attrs is null when built in code, leaving ShapeStyle's defaults.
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
        // Dropped on detach; the next onSizeChanged calls applyBackground again.
        borderHelper.background = null
    }
}
