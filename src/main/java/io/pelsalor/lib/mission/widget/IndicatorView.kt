/*
 * Draws a row of page-indicator dots joined by a thin bar, with an active bar that slides to the
 * selected dot and a translucent focus circle that pulses around it. Changes to count, radius,
 * thickness or gap rebuild a clip path of the bar and circles. Drawing then fills that clipped
 * shape with the inactive color and paints the active part over it. Changing index stamps a time
 * that drives a 400 ms slide and, after it, the focus pulse. onDraw asks for another frame every
 * time, so the pulse keeps running, and onSizeChanged shrinks the drawing to fit.
 */
package io.pelsalor.lib.mission.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.core.graphics.withSave
import dimension.DimensionUtils
import io.pelsalor.superalarm.R
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.min
import kotlin.math.sin

class IndicatorView(context: Context, attrs: AttributeSet?) : View(context, attrs, 0) {
    /**
     * Indicator 갯수
     */
    var count: Int = DEFAULT_INDEX
        set(value) {
            // Every dot center depends on count through desireHalfWidth, so the clip path is
            // rebuilt and the view remeasured.
            field = value
            updatePath()
            requestLayout()
        }

    /**
     * 현재 인덱스
     */
    var index: Int = DEFAULT_INDEX
        set(value) {
            // Keeping the old index and the change time lets drawIndicators slide the active bar
            // from the old dot to the new one, and lets drawFocus wait until that slide ends.
            previousIndex = field
            field = value
            lastChangeTime = System.currentTimeMillis()
            postInvalidateOnAnimation()
        }

    /**
     * 변경된 시간
     */
    private var lastChangeTime = 0L

    /**
     * 이전 인덱스
     */
    private var previousIndex = DEFAULT_INDEX

    /**
     * Indicator 반지름
     */
    private var radius = DimensionUtils.dpToPx(context, 8F)
        set(value) {
            field = value
            updatePath()
            requestLayout()
        }

    /**
     * Indicator 두께
     */
    private var thickness = DimensionUtils.dpToPx(context, 5F)
        set(value) {
            field = value
            updatePath()
            requestLayout()
        }

    /**
     * 각 Indicator 간격
     */
    private var gap = DimensionUtils.dpToPx(context, 12F)
        set(value) {
            field = value
            updatePath()
            requestLayout()
        }

    /**
     * Indicator 포커스 크기
     */
    private var focusScale = 1F
        set(value) {
            field = value
            requestLayout()
        }

    /**
     * Indicator 포커스 색상
     */
    private var focusColor = Color.WHITE
        set(value) {
            field = value
            // Assigning a color to a Paint also replaces its alpha, so focusAlpha is applied again
            // right after it.
            focusPaint.color = value
            focusPaint.alpha = (255 * focusAlpha).toInt()
            postInvalidateOnAnimation()
        }

    /**
     * Indicator 포커스 색상 투명도
     */
    private var focusAlpha = 0.1F
        set(value) {
            field = value
            focusPaint.color = focusColor
            // focusAlpha is a 0..1 fraction scaled to 0..255; the default 0.1 gives (255 *
            // 0.1).toInt() = 25.
            focusPaint.alpha = (255 * value).toInt()
            postInvalidateOnAnimation()
        }

    /**
     * Indicator 활성화 색상
     */
    private var activeColor = Color.WHITE
        set(value) {
            field = value
            activePaint.color = value
            postInvalidateOnAnimation()
        }

    /**
     * Indicator 비활성화 색상
     */
    private var inactiveColor = Color.GRAY
        set(value) {
            field = value
            inactivePaint.color = value
            postInvalidateOnAnimation()
        }

    /**
     * 활성화 페인트
     */
    private val activePaint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply { color = activeColor }
    }

    /**
     * 비활성화 페인트
     */
    private val inactivePaint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply { color = inactiveColor }
    }

    /**
     * 포커스 페인트
     */
    private val focusPaint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = focusColor
            alpha = (255 * focusAlpha).toInt()
        }
    }

    /**
     * 경로
     */
    private val path = Path()

    /**
     * 모션 인터폴레이터
     */
    private val interpolator = DecelerateInterpolator()

    /**
     * View 크기
     */
    private var viewScale = 1F

    init {
        // Each assignment runs its setter, so the path is rebuilt several times here; the rebuild
        // after gap is the first to see every size attribute.
        context.obtainStyledAttributes(attrs, R.styleable.IndicatorView, 0, 0).run {
            count = getInt(R.styleable.IndicatorView_Indicator_count, count)
            index = getInt(R.styleable.IndicatorView_Indicator_index, index)
            radius = getDimension(R.styleable.IndicatorView_Indicator_radius, radius)
            thickness = getDimension(R.styleable.IndicatorView_Indicator_thickness, thickness)
            gap = getDimension(R.styleable.IndicatorView_Indicator_gap, gap)
            focusScale = getFloat(R.styleable.IndicatorView_Indicator_focusScale, focusScale)
            focusColor = getColor(R.styleable.IndicatorView_Indicator_focusColor, focusColor)
            focusAlpha = getFloat(R.styleable.IndicatorView_Indicator_focusAlpha, focusAlpha)
            activeColor = getColor(R.styleable.IndicatorView_Indicator_activeColor, activeColor)
            inactiveColor = getColor(R.styleable.IndicatorView_Indicator_inactiveColor, inactiveColor)
            recycle()
        }
    }

    /**
     * 전체 Indicator 높이
     */
    private val desiredHeight get() = 2 * radius * (focusScale + 1F)

    /**
     * 전체 Indicator 너비
     */
    private val desiredWidth get() = 2 * radius * count + (count - 1) * gap + 2 * radius * focusScale

    /**
     * 전체 Indicator 너비 (반)
     */
    private val desireHalfWidth get() = desiredWidth / 2

    /**
     * 각 Indicator 그리기
     */
    fun Canvas.drawIndicators() {
        // The clip makes the plain fill and the round rect below take the outline of the bar plus
        // circles, so the active part fills dots and bar alike.
        withSave {
            clipPath(path)
            drawColor(inactivePaint.color)

            // index 변경 시 애니메이션
            (System.currentTimeMillis() - lastChangeTime).let { diff ->
                val fraction = (diff / (300F + 100F)).coerceIn(0F, 1F)
                // Over 400 ms the right end moves from the old dot to the new one; at 200 ms the
                // fraction is 0.5, which the decelerate curve maps to 0.75 of the way.
                val previousIndexX = getDotX(previousIndex)
                val nowIndexX = getDotX(index)
                // The active part always starts at the left edge of dot 0, so every dot up to the
                // current one shows as active.
                val left = getDotX(0) - radius
                val right = interpolator.getInterpolation(fraction).let {
                    previousIndexX + (nowIndexX - previousIndexX) * it
                } + radius
                // Dot positions are measured from the left edge, so desireHalfWidth is subtracted
                // to match the centered canvas set up in onDraw.
                drawRoundRect(
                    left - desireHalfWidth,
                    -radius,
                    right - desireHalfWidth,
                    radius,
                    radius,
                    radius,
                    activePaint
                )
            }
        }

        /**
         * 포커스 그리기
         */
        fun drawFocus() {
            (System.currentTimeMillis() - (lastChangeTime + (if (previousIndex == index) 0L else 400L))).let { diff ->
                val fraction = diff / 800F
                // A changed index delays the pulse by 400 ms so it starts after the slide; a
                // negative fraction means that wait is not over yet.
                if (fraction >= 0F && index < count) {
                    // abs(sin) has a period of 2 in fraction, so the circle grows and shrinks once
                    // every 1600 ms for as long as frames are drawn.
                    val percent = abs(sin(fraction * PI / 2F)).toFloat()
                    // The circle radius ranges from radius to radius * (1 + focusScale); with 8 dp
                    // and scale 1 that is 8 to 16 dp.
                    val dist = focusScale * radius * percent + radius
                    drawCircle(getDotX(index) - desireHalfWidth, 0F, dist, focusPaint)
                }
            }
        }
        // This runs after withSave has restored the canvas, so the focus circle is not clipped to
        // the dot shape.
        drawFocus()
    }

    /**
     * Indicator 위치값
     */
    fun getDotX(index: Int): Float {
        // Center of a dot measured from the left edge, leaving radius * focusScale of margin for
        // the focus circle; with radius 8, gap 12 and focusScale 1, dot 0 is at 16 and dot 2 at
        // 72, and the whole width for 3 dots is 88.
        return 2 * radius * index + gap * index + radius + radius * focusScale
    }

    /**
     * 경로 업데이트
     */
    fun updatePath() {
        path.run {
            reset()
            // The bar runs from the center of the first dot to the center of the last dot and is
            // thickness tall, centered on y = 0.
            addRect(
                getDotX(0) - desireHalfWidth,
                -thickness / 2,
                getDotX(count - 1) - desireHalfWidth,
                thickness / 2,
                Path.Direction.CW
            )
            (0 until count).forEach {
                // A full circle at each dot center, in the same centered coordinates that
                // drawIndicators uses.
                addCircle(getDotX(it) - desireHalfWidth, 0F, radius, Path.Direction.CW)
            }
        }
    }

    /**
     * 그리기
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.withSave {
            // RTL 보정
            if (layoutDirection == LAYOUT_DIRECTION_RTL) {
                // Mirroring before the translate flips the whole row around the view's horizontal
                // center, so index 0 appears on the right.
                scale(-1F, 1F, width / 2F, 0F)
            }
            // Moves the origin to the view center, which is where the centered dot coordinates
            // expect it.
            translate(width / 2F, height / 2F)

            // 크기 조정하여 그리기
            scale(viewScale, viewScale, 0F, 0F)

            // 그리기
            drawIndicators()
        }

        // 애니메이션 반복
        postInvalidateOnAnimation()
    }

    /**
     * 측정
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val parsedWidthMode = MeasureSpec.getMode(widthMeasureSpec)
        val parsedHeightMode = MeasureSpec.getMode(heightMeasureSpec)
        var parsedWidth = MeasureSpec.getSize(widthMeasureSpec)
        var parsedHeight = MeasureSpec.getSize(heightMeasureSpec)
        parsedWidth = when (parsedWidthMode) {
            // AT_MOST takes the content size but never more than the limit; UNSPECIFIED takes the
            // content size rounded up.
            MeasureSpec.AT_MOST -> min(ceil(desiredWidth).toInt(), parsedWidth)
            MeasureSpec.EXACTLY -> parsedWidth
            else -> ceil(desiredWidth).toInt()
        }
        parsedHeight = when (parsedHeightMode) {
            MeasureSpec.AT_MOST -> min(ceil(desiredHeight).toInt(), parsedHeight)
            MeasureSpec.EXACTLY -> parsedHeight
            else -> ceil(desiredHeight).toInt()
        }
        setMeasuredDimension(parsedWidth, parsedHeight)
    }

    /**
     * 크기 변경 시
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The smaller of the two fit ratios wins; a 44 x 32 view against content of 88 x 32
        // compares 1.375 with 2.75 and scales by 44 / 88 = 0.5.
        viewScale = if (w.toFloat() / h.toFloat() < desiredWidth / desiredHeight) {
            w / desiredWidth
        } else {
            h / desiredHeight
        }
        // The content is only ever shrunk, never enlarged past its natural size.
        viewScale = if (viewScale > 1F) 1F else viewScale
    }

    private companion object {
        private const val DEFAULT_INDEX = 0
    }
}
