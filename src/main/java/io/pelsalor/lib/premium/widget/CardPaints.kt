/*
 * Builds the three anti-aliased paints the membership card draws with: a surface-coloured fill,
 * and two outline-coloured 1 dp strokes, one solid and one dashed. Each call creates a new Paint.
 * Colours come from the context's theme, with a fixed fallback colour when the attribute cannot be
 * resolved.
 */
package io.pelsalor.lib.premium.widget

import android.content.Context
import android.graphics.DashPathEffect
import android.graphics.Paint
import com.google.android.material.color.MaterialColors
import utils.px

/** Fill of the membership card. */
internal fun Context.createBackgroundPaint() = Paint(Paint.ANTI_ALIAS_FLAG).apply {
    style = Paint.Style.FILL
    color = MaterialColors.getColor(this@createBackgroundPaint, com.google.android.material.R.attr.colorSurface, 0xFFFFFFFF.toInt())
}

/** 1 dp outline of the membership card. */
internal fun Context.createBorderPaint() = Paint(Paint.ANTI_ALIAS_FLAG).apply {
    style = Paint.Style.STROKE
    strokeWidth = px(1f)
    color = MaterialColors.getColor(this@createBorderPaint, com.google.android.material.R.attr.colorOutline, 0xFFBDBDBD.toInt())
}

/** Dashed divider line between the card's notches. */
internal fun Context.createDashedPaint() = Paint(Paint.ANTI_ALIAS_FLAG).apply {
    style = Paint.Style.STROKE
    strokeWidth = px(1f)
    // Dashes and gaps are each 4 dp, converted with px so that they scale with density just like
    // the stroke width.
    pathEffect = DashPathEffect(floatArrayOf(px(4f), px(4f)), 0f)
    color = MaterialColors.getColor(this@createDashedPaint, com.google.android.material.R.attr.colorOutline, 0xFFBDBDBD.toInt())
}
