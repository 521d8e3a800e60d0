/*
 * Builds a rounded-rectangle background for a view from styled attributes. loadAttributes must run
 * first. It reads a default radius, optional top and bottom radii, stroke and fill.
 * applyBackground then turns radii into pixels from the view's current size, so percentage radii
 * come out as zero before layout, and it reuses one cached GradientDrawable.
 */
package app.ui.shape

import android.content.res.Resources
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import app.logging2.ShapeAttrs
import kotlin.math.min

class ShapeStyle {

    var topRadius: Radius? = null
    var bottomRadius: Radius? = null
    var strokeWidth: Float = 0f
    var strokeColor = Color.TRANSPARENT
    var fillColor = Color.TRANSPARENT
    var background: GradientDrawable? = null


    fun loadAttributes(view: View, attrs: AttributeSet?) {
        val a = view.context.obtainStyledAttributes(attrs, ShapeAttrs.attrs)
        val defRadius = readRadius(3, view.resources, a)
        // A specific top radius wins; if it is absent, the default is used, which may itself be
        // null; bottom works the same way.
        readRadius(5, view.resources, a)?.also { topRadius = it } ?: run { topRadius = defRadius }
        readRadius(4, view.resources, a)?.also { bottomRadius = it } ?: run { bottomRadius = defRadius }
        strokeWidth = a.getDimension(2, 0f)
        strokeColor = a.getColor(1, Color.TRANSPARENT)
        fillColor = a.getColor(0, Color.TRANSPARENT)
        a.recycle()
    }


    fun applyBackground(view: View) {
        val drawable = background ?: GradientDrawable().also {
            it.shape = GradientDrawable.RECTANGLE
            background = it
        }
        val w = view.width.toFloat()
        val h = view.height.toFloat()
        val topPx = topRadius?.run {
            // Example: a fraction of 0.5 on a 200×100 view gives 0.5 × 100 / 2 = 25 px.
            if (isPercent) value * min(w, h) / 2f else value
        } ?: 0f
        val bottomPx = bottomRadius?.run {
            if (isPercent) value * min(w, h) / 2f else value
        } ?: 0f
        // GradientDrawable takes x/y pairs clockwise from top-left, so the first four entries
        // round the top corners and the last four the bottom.
        val radii = floatArrayOf(topPx, topPx, topPx, topPx, bottomPx, bottomPx, bottomPx, bottomPx)
        // A transparent fill or a missing stroke leaves the cached drawable's earlier settings in
        // place.
        if (fillColor != Color.TRANSPARENT) {
            drawable.setColor(fillColor)
        }
        if (strokeWidth > 0f && strokeColor != Color.TRANSPARENT) {
            drawable.setStroke(strokeWidth.toInt(), strokeColor)
        }
        if (radii.any { it != 0f }) {
            drawable.cornerRadii = radii
        }
        view.background = drawable
    }

    companion object {

        // A fraction is taken relative to half of the view's shorter side.
        @JvmStatic
        fun readRadius(index: Int, resources: Resources, array: TypedArray): Radius? {
            // An absent attribute gives null; any type other than dimension or fraction throws
            // IllegalStateException.
            val tv = array.peekValue(index) ?: return null
            when (tv.type) {
                TypedValue.TYPE_DIMENSION -> {
                    return Radius(value = tv.getDimension(resources.displayMetrics), isPercent = false)
                }
                TypedValue.TYPE_FRACTION -> {
                    // getFraction(1f, 1f) returns the raw fraction, so 50% becomes 0.5, which
                    // applyBackground scales later.
                    return Radius(value = tv.getFraction(1f, 1f), isPercent = true)
                }
                else -> {
                    error("The type of round must be dimension or fraction.")
                }
            }
        }

    }
}
