/*
 * Paints a rounded square ring centred in the view, with a see-through hole inside and an
 * animation that depends on currentState. In READY a bar rotates; in ACTIVE or INACTIVE a pie
 * sweeps once over 400 ms in that state's paint. onSizeChanged builds the outer and inner paths.
 * draw clips out the inner path for all painting, including the background, and onDraw clips to
 * the outer path, so only the band between them shows. Each onDraw schedules the next frame, so
 * the view keeps redrawing.
 */
package io.pelsalor.lib.mission.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import io.pelsalor.superalarm.R
import res.Styleables
import utils.dp
import utils.themeColor
import views.FrameState

class FrameOverlayView constructor(context: Context, attrs: AttributeSet?) :
    View(context, attrs, 0) {
    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * Resetting animationStartTime restarts the clock, so a new ACTIVE or INACTIVE sweep begins
     * from zero and the READY bar begins at 0 degrees.
     */
    var currentState: FrameState = FrameState.READY
        set(value) {
            field = value
            animationStartTime = System.currentTimeMillis()
            postInvalidateOnAnimation()
        }
    /**
     * Width of the ring. The inner path is inset by this amount on every side.
     */
    private var thickness = context.dp(5f)
        set(value) {
            field = value
            postInvalidateOnAnimation()
        }
    private var cornerRadius = context.dp(12f)
        set(value) {
            field = value
            postInvalidateOnAnimation()
        }
    /**
     * A property initializer does not call the setter, so the paint takes its colour when init
     * assigns this property. That assignment also creates the lazy readyPaint. The two colours
     * below work the same way.
     */
    private var readyColor = context.themeColor(R.attr.colorPrimary, Color.BLACK)
        set(value) {
            field = value
            readyPaint.color = value
            postInvalidateOnAnimation()
        }
    private var activeColor = context.getColor(R.color.ds_green_500)
        set(value) {
            field = value
            activePaint.color = value
            postInvalidateOnAnimation()
        }
    private var inactiveColor = context.getColor(R.color.ds_red_500)
        set(value) {
            field = value
            inactivePaint.color = value
            postInvalidateOnAnimation()
        }
    private var frameColor = context.getColor(R.color.ds_gray_950)
        set(value) {
            field = value
            postInvalidateOnAnimation()
        }
    private var maxFrameSize = context.dp(320f)
        set(value) {
            field = value
            postInvalidateOnAnimation()
        }
    /**
     * Takes only the width and the horizontal padding into account. For example, a width of 1080
     * px with zero padding and maxFrameSize 960 gives 960.
     */
    private val frameSize: Float
        get() {
            val size = (width - paddingLeft - paddingRight).toFloat()
            return if (size > maxFrameSize) maxFrameSize else size
        }
    /**
     * Each paint is created on first access and fills as well as strokes, so the bar and the pie
     * are drawn solid.
     */
    private val readyPaint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = readyColor
            style = Paint.Style.FILL_AND_STROKE
        }
    }
    private val activePaint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = activeColor
            style = Paint.Style.FILL_AND_STROKE
        }
    }
    private val inactivePaint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = inactiveColor
            style = Paint.Style.FILL_AND_STROKE
        }
    }
    /**
     * Both paths are rebuilt only in onSizeChanged, from the values in effect at that moment.
     */
    private val framePath = Path()
    private val innerPath = Path()
    private var animationStartTime = System.currentTimeMillis()

    init {
        val typedArray =
            context.obtainStyledAttributes(attrs, Styleables.frameOverlay, 0, 0)
        // The current default is passed as the fallback, so a missing attribute keeps the value
        // from the initializer.
        thickness =
            typedArray.getDimension(6, thickness)
        cornerRadius =
            typedArray.getDimension(1, cornerRadius)
        readyColor =
            typedArray.getColor(5, readyColor)
        activeColor =
            typedArray.getColor(0, activeColor)
        inactiveColor =
            typedArray.getColor(3, inactiveColor)
        frameColor = typedArray.getColor(2, frameColor)
        maxFrameSize =
            typedArray.getDimension(4, maxFrameSize)
        typedArray.recycle()
    }

    /**
     * Progress is the elapsed time over 400 ms, clamped to 0..1; 200 ms gives a sweep of 180
     * degrees, clockwise from the top (-90). The diameter is 1.5 × frameSize, which is larger than
     * the square's diagonal of about 1.41 × frameSize, so a full sweep covers the corners too. The
     * translate is undone only by the caller's save and restore.
     */
    fun drawProgressArc(canvas: Canvas, paint: Paint) {
        val over = (System.currentTimeMillis() - animationStartTime) / 400f
        val progress = over.coerceIn(0f, 1f)
        canvas.translate(width / 2f, height / 2f)
        val diameter = frameSize * 1.5f
        canvas.drawArc(
            -diameter / 2,
            -diameter / 2,
            diameter / 2,
            diameter / 2,
            -90f,
            progress * 360,
            true,
            paint
        )
    }

    /**
     * The clip is applied before super.draw, so the background, onDraw and anything else drawn in
     * this pass stay outside the inner rounded rectangle.
     */
    override fun draw(canvas: Canvas) {
        val layer = canvas.save()
        try {
            canvas.clipOutPath(innerPath)
            super.draw(canvas)
        } finally {
            canvas.restoreToCount(layer)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val layer = canvas.save()
        // Combined with the clip-out in draw, the only area left visible is the ring between
        // framePath and innerPath.
        canvas.clipPath(framePath)
        try {
            // Fills the ring with frameColor first, so the bar or pie is painted over it.
            canvas.drawColor(frameColor)
            when (currentState) {
                FrameState.READY -> {
                    // One full turn takes 4000 ms; after 1000 ms the angle is 90 degrees. The
                    // angle keeps growing, which rotate accepts.
                    val over = (System.currentTimeMillis() - animationStartTime) / 4000f
                    val angle = over * 360
                    canvas.translate(width / 2f, height / 2f)
                    canvas.rotate(angle)
                    // The bar is 0.2 of the view width wide and 1.5 × frameSize long, centred on
                    // the view, so it reaches past the ring, where the clip cuts it off.
                    val arrowWidth = width * 0.2f
                    val arrowHeight = frameSize * 1.5f
                    canvas.drawRect(
                        -arrowWidth / 2,
                        -arrowHeight / 2,
                        arrowWidth / 2,
                        arrowHeight / 2,
                        readyPaint
                    )
                }

                FrameState.ACTIVE -> drawProgressArc(canvas, activePaint)
                FrameState.INACTIVE -> drawProgressArc(canvas, inactivePaint)
            }
        } finally {
            canvas.restoreToCount(layer)
        }
        // Runs in every state, including after a sweep has finished, so frames keep coming while
        // the view is drawn.
        postInvalidateOnAnimation()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        framePath.reset()
        innerPath.reset()
        // The square is centred in the view. For example, w = 1080, h = 1920 and frameSize 960
        // give left 60 and top 480.
        val left = (width - frameSize) / 2
        val top = (height - frameSize) / 2
        val right = left + frameSize
        val bottom = top + frameSize
        framePath.addRoundRect(
            left,
            top,
            right,
            bottom,
            cornerRadius,
            cornerRadius,
            Path.Direction.CW
        )
        // The inner radius is cornerRadius − 0.9 × thickness. With 12 and 5 (at density 1) that is
        // 12 − 4.5 = 7.5.
        innerPath.addRoundRect(
            left + thickness,
            top + thickness,
            left + frameSize - thickness,
            top + frameSize - thickness,
            cornerRadius - thickness * 0.9f,
            cornerRadius - thickness * 0.9f,
            Path.Direction.CW
        )
    }
}
