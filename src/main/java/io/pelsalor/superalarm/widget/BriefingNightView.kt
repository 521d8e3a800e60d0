/*
 * Draws four small white dots as stars and two outlined ovals that share a centre at 45% of the
 * height and tilt in opposite directions. onSizeChanged sets the ovals' vertical bounds and the
 * star positions, which are measured from the view edges. It then restarts a looping animator
 * whose progress drives rotationAngle, outerRadius and innerRadius before calling invalidate.
 * onDraw writes the horizontal bounds for each oval from those radii into the shared ovalBounds.
 */
package io.pelsalor.superalarm.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.util.AttributeSet
import android.view.View
import android.view.animation.OvershootInterpolator

import androidx.core.graphics.withTranslation

import b0.DimensionUtils

import kotlin.math.abs

/**
 * 별과 서로 반대로 흔들리는 두 타원을 그리는 밤하늘 배경 뷰입니다.
 */
class BriefingNightView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

  private val paint: Paint by lazy {
    Paint(Paint.ANTI_ALIAS_FLAG).apply {
      style = Paint.Style.STROKE
      color = Color.WHITE
      strokeWidth = DimensionUtils.dpToPx(context, 1f)
    }
  }
  private val ovalBounds = RectF()
  private val starDrawable: Drawable? by lazy {
    val size = DimensionUtils.dpToPx(context, 3f).toInt()
    ShapeDrawable(OvalShape()).apply {
      paint.color = Color.WHITE
      setBounds(0, 0, size, size)
    }
  }

  private var centerX = 0f
  private var centerY = 0f
  var outerRadius = 0f
  var innerRadius = 0f
  var rotationAngle = 0f
  private var stars: List<Pair<Float, Float>> = emptyList()
  private var animator: ValueAnimator? = null

  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)

    for ((starX, starY) in stars) {
      canvas.withTranslation(starX, starY) {
        starDrawable?.draw(this)
      }
    }

    ovalBounds.left = centerX - outerRadius
    ovalBounds.right = centerX + outerRadius
    canvas.rotate(rotationAngle, centerX, centerY)
    canvas.drawOval(ovalBounds, paint)
    ovalBounds.left = centerX - innerRadius
    ovalBounds.right = centerX + innerRadius
    // The first rotation is not undone first, so the inner oval's net turn is -0.4 ×
    // rotationAngle; at 10° the outer oval tilts +10° and the inner one -4°.
    canvas.rotate(-rotationAngle * 1.4f, centerX, centerY)
    canvas.drawOval(ovalBounds, paint)
  }

  override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
    super.onSizeChanged(w, h, oldw, oldh)
    centerX = w * 0.5f
    centerY = h * 0.45f
    // outerRadius is later set to this same h/5, so the outer oval is a circle; for example, h =
    // 2000 gives a centre y of 900 and vertical bounds of 500 to 1300.
    val halfHeight = h / 5f
    ovalBounds.top = centerY - halfHeight
    ovalBounds.bottom = centerY + halfHeight
    stars = listOf(
      Pair(width - DimensionUtils.dpToPx(context, 54f), DimensionUtils.dpToPx(context, 152f)),
      Pair(DimensionUtils.dpToPx(context, 64f), DimensionUtils.dpToPx(context, 232f)),
      Pair(width - DimensionUtils.dpToPx(context, 84f), height - DimensionUtils.dpToPx(context, 220f)),
      Pair(DimensionUtils.dpToPx(context, 156f), height - DimensionUtils.dpToPx(context, 54f))
    )
    animator?.cancel()
    // progress runs from -1 to 1 and back, and the overshoot interpolator can carry it beyond that
    // range. rotationAngle is progress × 10°. The inner half-width is outerRadius × |progress|, so
    // the inner oval flattens to a line at 0 and matches the outer circle at ±1.
    animator = ValueAnimator.ofFloat(-1f, 1f).apply {
      interpolator = OvershootInterpolator(3.5f)
      duration = 1_000
      repeatMode = ValueAnimator.REVERSE
      repeatCount = ValueAnimator.INFINITE
      addUpdateListener { animation ->
        val progress = animation.animatedValue as Float
        rotationAngle = progress * 10f
        outerRadius = ovalBounds.height() / 2f
        innerRadius = outerRadius * abs(progress)
        invalidate()
      }
      start()
    }
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    animator?.cancel()
  }
}
