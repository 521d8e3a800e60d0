/*
 * Draws count copies of one drawable in a row, tinting the first index copies with activeColor and
 * the rest with inactiveColor. When touch is enabled, dragging across the row sets index and
 * notifies the listener. Every attribute is read once in init. onMeasure, onDraw and onTouchEvent
 * all use the same stride of intrinsicWidth + gap, and the latter two mirror coordinates in RTL,
 * so hit testing lines up with what is drawn.
 */
package io.pelsalor.lib.mission.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import res.Styleables
import views.IndexChangedListener
import kotlin.math.ceil
import kotlin.math.min

/**
 * Only the two-argument constructor exists, with defStyleAttr fixed at 0, which is the one used
 * for XML inflation.
 */
class CountView constructor(context: Context, attrs: AttributeSet?) :
    View(context, attrs, 0) {
    private var indexChangedListener: IndexChangedListener? = null
    /**
     * Mutated so that setTint in onDraw does not change other drawables sharing the same constant
     * state. Its bounds stay at the origin, and onDraw moves the canvas instead of the bounds.
     */
    private val drawable: Drawable
    /**
     * A new count changes the measured width, so this needs a relayout as well as a redraw.
     */
    var count = 0
        set(value) {
            field = value
            requestLayout()
            invalidate()
        }
    /**
     * This is not clamped here. A value above count makes every item active, and zero or a
     * negative value makes none active.
     */
    var index = 0
        set(value) {
            field = value
            invalidate()
        }
    /**
     * A gap change alters the width, so this requests a layout, which also leads to a redraw.
     */
    private var gap = 0
        set(value) {
            field = value
            requestLayout()
        }
    private var activeColor = Color.WHITE
        set(value) {
            field = value
            invalidate()
        }
    private var inactiveColor = Color.GRAY
        set(value) {
            field = value
            invalidate()
        }
    private val minIndex: Int
    private val touchEnabled: Boolean

    init {
        val typedArray =
            context.obtainStyledAttributes(attrs, Styleables.countView, 0, 0)
        // requireNotNull throws IllegalArgumentException during inflation when the drawable at
        // index 6 is absent.
        drawable =
            requireNotNull(typedArray.getDrawable(6)) {
                "Please set the 'src' attribute."
            }.mutate().apply { setBounds(0, 0, intrinsicWidth, intrinsicHeight) }
        count = typedArray.getInt(1, 0)
        index = typedArray.getInt(4, 0)
        gap = typedArray.getDimensionPixelSize(2, 0)
        activeColor = typedArray.getColor(0, Color.WHITE)
        inactiveColor = typedArray.getColor(3, Color.GRAY)
        minIndex = typedArray.getInt(5, 0)
        touchEnabled = typedArray.getBoolean(7, false)
        // Recycled only after every read, because a recycled TypedArray must not be read again.
        typedArray.recycle()
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    fun setOnIndexChangedListener(listener: IndexChangedListener) {
        indexChangedListener = listener
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val layer = canvas.save()
        try {
            // Centres the row vertically. For example, a canvas 48 high with a drawable 24 high is
            // shifted down by 12.
            canvas.translate(0f, (canvas.height - drawable.intrinsicHeight) / 2f)
            // Mirrors around the horizontal centre, so item 0 is drawn at the right edge and the
            // indices in onTouchEvent flip the same way.
            if (layoutDirection == LAYOUT_DIRECTION_RTL) canvas.scale(-1f, 1f, canvas.width / 2f, 0f)
            for (i in 0 until count) {
                // With index 3 and count 5, items 0 to 2 take activeColor and items 3 and 4 take
                // inactiveColor.
                drawable.setTint(if (i < index) activeColor else inactiveColor)
                drawable.draw(canvas)
                canvas.translate((drawable.intrinsicWidth + gap).toFloat(), 0f)
            }
        } finally {
            canvas.restoreToCount(layer)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        var widthSize = MeasureSpec.getSize(widthMeasureSpec)
        var heightSize = MeasureSpec.getSize(heightMeasureSpec)
        // Width is the items plus the gaps between them. For example, width 24, count 5 and gap 8
        // give 120 + 32 = 152. With count 0 the sum is -8, so coerceAtLeast clamps it to 0.
        val (width, height) =
            (drawable.intrinsicWidth * count + (count - 1) * gap).coerceAtLeast(0) to drawable.intrinsicHeight
        // AT_MOST caps the content width at the parent's limit, EXACTLY takes the parent's size,
        // and UNSPECIFIED uses the content width.
        widthSize = when (widthMode) {
            MeasureSpec.AT_MOST -> min(width, widthSize)
            MeasureSpec.EXACTLY -> widthSize
            else -> width
        }
        heightSize = when (heightMode) {
            MeasureSpec.AT_MOST -> min(height, heightSize)
            MeasureSpec.EXACTLY -> heightSize
            else -> height
        }
        setMeasuredDimension(widthSize, heightSize)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Only DOWN and MOVE update index; UP, CANCEL and other actions go to the superclass.
        if (touchEnabled && when (event.action) {
                MotionEvent.ACTION_DOWN -> true
                MotionEvent.ACTION_MOVE -> true
                else -> false
            }
        ) {
            var x = event.x
            if (layoutDirection == LAYOUT_DIRECTION_RTL) x = width - x
            // Adding half a gap moves each boundary to the middle of a gap. With width 24 and gap
            // 8 the stride is 32: x = 29 becomes 33, ceil(33 / 32) = 2, and x = 20 becomes 24,
            // which gives 1.
            x += (gap / 2).toFloat()
            val newIndex =
                ceil(x / (drawable.intrinsicWidth + gap).toFloat()).toInt().coerceIn(minIndex, count)
            // The listener is called only on a real change, so dragging within one item reports it
            // once.
            if (newIndex != index) {
                index = newIndex
                indexChangedListener?.onIndexChanged(index)
            }
            // Returning true on DOWN consumes the gesture, which keeps the MOVE events coming to
            // this view.
            return true
        }
        return super.onTouchEvent(event)
    }
}
