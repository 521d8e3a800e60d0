/*
 * Draws a white oval sun centred horizontally, in three layers: a blurred copy over the whole
 * view, a sharp copy clipped to the top half, and the bottom half painted with overlayPaint.
 * onSizeChanged works out the centre and the oval's size. It starts a one-time sunrise animation
 * that moves sunOffsetY from 40dp to 0, and it restarts an endless pulse on sunScale. Each
 * animator update calls invalidate, so onDraw repaints with the new values. onDetachedFromWindow
 * cancels both animators.
 */
package io.pelsalor.superalarm.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import androidx.core.graphics.withClip
import androidx.core.graphics.withSave

import b0.DimensionUtils

/**
 * 떠오르며 맥동하는 해를 그리고 아래쪽 절반을 오버레이로 덮는 브리핑 배경 뷰입니다.
 */
class BriefingDayView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

  private val sunPaint: Paint by lazy { Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE } }
  private val blurSunPaint: Paint by lazy {
    Paint(Paint.ANTI_ALIAS_FLAG).apply {
      color = Color.WHITE
      maskFilter = BlurMaskFilter(DimensionUtils.dpToPx(context, 40f), BlurMaskFilter.Blur.NORMAL)
    }
  }
  private val overlayPaint: Paint by lazy { Paint(Paint.ANTI_ALIAS_FLAG) }
  private val sunBounds = RectF()
  private var centerX = 0f
  private var centerY = 0f
  var sunOffsetY = 0f
  private var sunriseAnimator: ValueAnimator? = null
  var sunScale = 0f
  private var pulseAnimator: ValueAnimator? = null

  override fun onDraw(canvas: Canvas) {
    val oval = sunBounds
    super.onDraw(canvas)
    canvas.withSave {
      // Translating before scaling makes the pulse grow around the sun's own centre, and
      // sunOffsetY pushes that centre below the vertical middle.
      translate(centerX, centerY + sunOffsetY)
      scale(sunScale, sunScale, 0f, 0f)
      drawOval(oval, blurSunPaint)
    }

    // 선명한 해는 위쪽 절반에만 그린다.
    val clippedHeight = height / 2f
    canvas.withClip(0f, 0f, width.toFloat(), clippedHeight) {
      withSave {
        translate(centerX, centerY + sunOffsetY)
        scale(sunScale, sunScale, 0f, 0f)
        drawOval(oval, sunPaint)
      }
    }

    val overlayTop = height / 2f
    val overlayBottom = height.toFloat()
    // overlayPaint never gets a colour here, so this rectangle uses the Paint default colour over
    // the lower half.
    canvas.withClip(0f, overlayTop, width.toFloat(), overlayBottom) {
      drawRect(
        /* left = */ 0f,
        /* top = */ canvas.height / 2f,
        /* right = */ canvas.width.toFloat(),
        /* bottom = */ canvas.height.toFloat(),
        /* paint = */ overlayPaint
      )
    }
  }

  override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
    super.onSizeChanged(w, h, oldw, oldh)
    centerX = w / 2f
    centerY = h / 2f
    sunOffsetY = h / 5f
    sunBounds.setEmpty()
    // Insetting an empty rect by a negative dx spreads it to plus or minus w/4.25 around the
    // origin, so w = 1080 gives about ±254 px; onDraw then moves that origin to the sun's centre.
    sunBounds.inset(-w / 4.25f, w / 4.25f)

    // The null check stops a later resize from replaying the rise, and the field is never cleared,
    // so the rise plays once per view instance.
    if (sunriseAnimator == null) {
      sunriseAnimator = ValueAnimator.ofFloat(DimensionUtils.dpToPx(context, 40f), 0f).apply {
        duration = 5_000
        addUpdateListener { animation ->
          sunOffsetY = animation.animatedValue as Float
          invalidate()
        }
        start()
      }
    }
    // The pulse is cancelled and rebuilt on every resize; going from 1 to 1.25 over 5 s with
    // REVERSE gives a 10 s grow-and-shrink cycle.
    pulseAnimator?.cancel()
    pulseAnimator = ValueAnimator.ofFloat(1f, 1.25f).apply {
      duration = 5_000
      repeatCount = ValueAnimator.INFINITE
      repeatMode = ValueAnimator.REVERSE
      addUpdateListener { animation ->
        sunScale = animation.animatedValue as Float
        invalidate()
      }
      start()
    }
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    sunriseAnimator?.cancel()
    pulseAnimator?.cancel()
  }

  companion object {
    /** The paint flags PaintFactory starts from (none). */
    const val DEFAULT_FLAG = 0
  }
}
