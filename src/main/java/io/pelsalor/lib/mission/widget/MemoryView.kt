/*
 * Runs a square-grid memory game as a time-driven state machine that onDraw steps through.
 * shuffleTargets picks distinct target cells and enters READY, where those cells flash. After the
 * flash it either reshuffles or enters PLAYING, where taps toggle cells with a 400 ms color fade.
 * When enough cells are picked, the picks are compared with the targets. CORRECT or INCORRECT
 * plays a short feedback fade, then clears the picks and returns to IDLE. Each state change
 * restarts the shared startTime clock and is forwarded through the registered listener.
 */
package io.pelsalor.lib.mission.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.annotation.ColorInt
import androidx.core.graphics.withSave
import colors.ColorBlender
import dimension.DimensionUtils
import io.pelsalor.superalarm.R
import memory.CellState
import memory.OnStateChangedListener
import memory.SortKey
import app.mission.ui.MissionMemoryFragment
import app.messaging.MessageHolder
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

/**
 * 메모리 위젯
 */
class MemoryView(context: Context, attrs: AttributeSet?) : View(context, attrs, 0) {
    /**
     * 격자 크기
     */
    var size = DEFAULT_SIZE
        set(value) {
            // A new grid size changes how many cells share the side, so the cell size is
            // recomputed.
            field = value
            updateCellSize()
            invalidate()
        }

    /**
     * 격자 간 간격
     */
    private var gap = DEFAULT_GAP
        set(value) {
            field = value
            updateCellSize()
            invalidate()
        }

    /**
     * 격자 둥근깊이
     */
    private var cornerRadius = DimensionUtils.dpToPx(context, 4F)
        set(value) {
            field = value
            invalidate()
        }

    /**
     * Chooses the onDraw branch, and together with startTime, the timing of its animation.
     */
    private var state = SortKey.IDLE

    /**
     * 기본 색상
     */
    val baseColor = context.getColor(R.color.ds_gray_600)

    /**
     * 하이라이트 색상
     */
    private val highlightColor = DimensionUtils.resolveColor(context, R.attr.colorPrimary, Color.BLACK)

    /**
     * 틀렸을 때 색상
     */
    private val wrongColor = context.getColor(R.color.ds_red_500)

    /**
     * 정답 색상
     */
    private val correctColor = context.getColor(R.color.ds_green_500)

    /**
     * 격자 페인트
     */
    private val paint by lazy {
        Paint().apply {
            color = baseColor
            isAntiAlias = true
        }
    }

    /**
     * 격자 셀
     */
    private var cellSize = 0F

    /**
     * 격자 RectF
     */
    private val cellRect = RectF()

    /**
     * Set on every state change; every timed animation in onDraw and drawFeedback measures its
     * progress from here through elapsedTime.
     */
    private var startTime = 0L

    private val elapsedTime get() = System.currentTimeMillis() - startTime

    /**
     * 정답 격자 목록
     */
    private var targetIndices = emptySet<Int>()

    /**
     * 선택된 격자 배열
     */
    private val selectionMap = LinkedHashMap<Int, CellState>()

    /**
     * 선택된 격자 목록
     */
    private val selectedIndices
        get() = selectionMap.filter { it.value.selected }.keys

    /**
     * 맞춰야하는 정답 격자 수
     */
    private val targetCount get() = (3 + 2 * (size - 3))

    /**
     * 패턴 표시 후 자동으로 다시 섞을지 여부
     */
    private val timerEnabled: Boolean

    /**
     * 상태를 변경합니다
     */
    private fun setCurrentState(sortKey: SortKey) {
        // Restarting the clock here means each state's animation begins at fraction 0.
        this.state = sortKey
        startTime = System.currentTimeMillis()
        postInvalidateOnAnimation()
        val tempStateListener = stateListener
        if (tempStateListener != null) {
            // The listener must be a MessageHolder wrapping a MissionMemoryFragment, or these
            // casts throw; with no listener only the state and clock change.
            val fragment = (tempStateListener as MessageHolder).wrapped as MissionMemoryFragment
            val viewModel by fragment.viewModelLazy
            when (sortKey) {
                SortKey.IDLE -> viewModel.onReset()
                SortKey.INCORRECT -> viewModel.onIncorrect()
                SortKey.CORRECT -> viewModel.onCorrect()
                SortKey.PLAYING -> fragment.binding.tips.setText(R.string.mission_memory_playing)
                SortKey.READY -> fragment.binding.tips.setText(R.string.mission_memory_ready)
            }
        }
    }

    /**
     * 둥근 사각형을 그립니다
     */
    fun drawCellRect(canvas: Canvas, rect: RectF, color: Int, scaleY: Float) {
        paint.color = color
        // A scale of exactly 1 skips the save and transform; other values squash the cell
        // vertically around its own center, and negative values flip it.
        if (scaleY == 1F) {
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint)
        } else {
            canvas.withSave {
                val centerY = rect.centerY()
                scale(1F, scaleY, 0F, centerY)
                drawRoundRect(rect, cornerRadius, cornerRadius, paint)
            }
        }
    }

    /**
     * 각 격자에 적용할 Lambda 설정
     */
    fun forEachCell(block: (index: Int, rect: RectF) -> Boolean) {
        // Any block that returns true schedules one more frame, which is how unfinished animations
        // keep redrawing.
        var changed = false
        repeat(size) { y ->
            cellRect.top = y * (cellSize + gap )
            cellRect.bottom = cellRect.top + cellSize
            repeat(size) { x ->
                cellRect.left = x * (cellSize + gap)
                cellRect.right = cellRect.left + cellSize
                // Cells are numbered row by row; in a 3 x 3 grid, column 2 of row 1 is 1 * 3 + 2 =
                // 5. The single cellRect is reused for every call, so a block must not keep it.
                changed = changed or block(y * size + x, cellRect)
            }
        }

        if (changed) {
            postInvalidateOnAnimation()
        }
    }

    /**
     * 결과 표시
     */
    fun drawFeedback(canvas: Canvas, @ColorInt feedbackColor: Int) {
        val elapsed = elapsedTime.toFloat()
        val duration = 400F
        // Feedback lasts 400 ms; at 100 ms the fraction is 0.25, which falls in the first half,
        // with a blend ratio of 0.5 between highlightColor and the feedback color.
        val fraction = (elapsed / duration).coerceAtMost(1F)
        forEachCell { index, rect ->
            val base = baseColor
            val feedback = feedbackColor
            // Only the selected cells show feedback; all other cells stay at the base color.
            val color = if (selectedIndices.contains(index)) {
                if (fraction < 0.5) {
                    ColorBlender.blend((fraction - 0F) * 2F, highlightColor, feedback)
                } else {
                    ColorBlender.blend((fraction - 0.5F) * 2F, feedback, base)
                }
            } else {
                base
            }
            drawCellRect(canvas, rect, color, 1F)
            fraction < 1F
        }
        // Once the fade ends, the picks are dropped and the game returns to IDLE, which also
        // restarts the clock.
        if (fraction == 1F) {
            selectionMap.clear()
            setCurrentState(SortKey.IDLE)
        }
    }

    /**
     * 무작위로 격자 선택
     */
    fun shuffleTargets() {
        // Shuffling every index and taking the first targetCount gives distinct cells; targetCount
        // is 3 for size 3, 5 for size 4 and 7 for size 5.
        targetIndices = (0 until size * size).toMutableList().also {
            it.shuffle()
        }.take(targetCount).toMutableSet()
        setCurrentState(SortKey.READY)
    }

    private var stateListener: OnStateChangedListener? = null

    /**
     * 각 격자 크기 업데이트
     */
    fun updateCellSize() {
        val width = width.toFloat()
        val height = height.toFloat()
        // Cells are square and fit the shorter side; a 300 px side with gap 12 and size 3 gives
        // (300 - 24) / 3 = 92. Before layout the size is 0, so nothing visible is drawn.
        cellSize = when {
            width == 0F || height == 0F -> 0F
            else -> min(width, height).let { it - gap * (size - 1) } / size
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Each branch reads elapsed time itself; the READY, PLAYING and feedback branches can call
        // setCurrentState, which moves the game on.
        when (state) {
            /** 입력 대기 모드 */
            SortKey.IDLE -> {
                forEachCell { _, rect ->
                    drawCellRect(canvas, rect, baseColor, 1F)
                    false
                }
            }
            /** 기억 모드 */
            SortKey.READY -> {
                val elapsed = elapsedTime
                val duration = 4000F
                val startDelay = 800L
                // The flash waits 800 ms, then runs for 4000 ms; at elapsed 2800 the fraction is
                // 0.5.
                val fraction = ((elapsed - startDelay) / duration).coerceIn(0F, 1F)
                // The ranges share their end points, so the first matching branch wins. The middle
                // 90% pulses with three half waves of sin, and at most blends halfway between the
                // two colors.
                val color = if (fraction in 0.0..0.05) {
                    ColorBlender.blend((fraction - 0F) / 0.05F, baseColor, highlightColor)
                } else if (fraction in 0.05..0.95) {
                    val indicate = (fraction - 0.05F) / 0.9F
                    ColorBlender.blend(
                        abs(sin(indicate * 3 * PI)).toFloat() * 0.5F,
                        highlightColor,
                        baseColor
                    )
                } else if (fraction in 0.95..1.0) {
                    val indicate = (fraction - 0.95F) / 0.05F
                    ColorBlender.blend(indicate, highlightColor, baseColor)
                } else {
                    baseColor
                }
                var alpha = 1F
                if (fraction in 0.0..0.1) {
                    // This value is passed as the vertical scale, so target cells flatten to
                    // nothing at 5% and come back flipped at 10%; the same happens over the last
                    // 10%.
                    alpha = cos((fraction - 0F) / 0.1F * PI).toFloat()
                } else if (fraction in 0.9..1.0) {
                    alpha = cos((fraction - 0.9F) / 0.1F * PI).toFloat()
                }
                // Only the pattern's cells light up (every cell did, which showed no pattern).
                forEachCell { index, rect ->
                    if (index in targetIndices) drawCellRect(canvas, rect, color, alpha) else drawCellRect(canvas, rect, baseColor, 1F)
                    true
                }
                // With the timer on, the game reshuffles at 6800 ms, 2000 ms after the flash ends;
                // without it, input begins right away.
                if (fraction == 1F) {
                    if (timerEnabled) {
                        if (elapsedTime > 6800) {
                            shuffleTargets()
                        }
                    } else {
                        setCurrentState(SortKey.PLAYING)
                    }
                }
            }
            /** 입력 모드 */
            SortKey.PLAYING -> {
                var exception = false
                forEachCell { index, rect ->
                    val base = baseColor
                    val highlight = highlightColor
                    val selection = selectionMap[index]
                    if (selection != null) {
                        // Each toggle fades over 400 ms from its own stamp, toward highlight when
                        // selected and back to base when deselected.
                        val fraction = min((System.currentTimeMillis() - selection.time) / 400F, 1F)
                        val color = if (selection.selected) {
                            ColorBlender.blend(fraction, base, highlight)
                        } else {
                            ColorBlender.blend(fraction, highlight, base)
                        }
                        drawCellRect(canvas, rect, color, 1F)
                        // 선택 애니메이션이 끝나기 전에는 결과를 판정하지 않습니다
                        if (fraction != 1F) {
                            // Results are not judged while any toggle fade is still running, so
                            // the last tap shows its color first.
                            exception = true
                        }
                        fraction != 1F
                    } else {
                        drawCellRect(canvas, rect, base, 1F)
                        false
                    }
                }
                // Judging starts once the number of selected cells reaches the target count, and
                // passes only if both sets are equal.
                if (!exception && selectedIndices.size >= targetIndices.size) {
                    // 성공 여부를 확인합니다
                    setCurrentState(
                        if (selectedIndices == targetIndices) SortKey.CORRECT
                        else SortKey.INCORRECT
                    )
                }
            }

            /** 정답 모드 */
            SortKey.CORRECT -> {
                drawFeedback(canvas, correctColor)
            }

            /** 오답 모드 */
            SortKey.INCORRECT -> {
                drawFeedback(canvas, wrongColor)
            }
        }
    }

    /**
     * 측정
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val parsedWidthMode = MeasureSpec.getMode(widthMeasureSpec)
        val parsedWidthSize = MeasureSpec.getSize(widthMeasureSpec)
        val parsedHeightMode = MeasureSpec.getMode(heightMeasureSpec)
        val parsedHeightSize = MeasureSpec.getSize(heightMeasureSpec)
        // The view is always square: the smaller side when both are exact, otherwise whichever
        // side is exact, and the suggested minimum when neither is.
        val minSize = when {
            parsedWidthMode == MeasureSpec.EXACTLY && parsedHeightMode == MeasureSpec.EXACTLY -> {
                min(parsedWidthSize, parsedHeightSize)
            }
            parsedWidthMode != MeasureSpec.EXACTLY -> {
                when (parsedHeightMode) {
                    MeasureSpec.EXACTLY -> parsedHeightSize
                    else -> min(suggestedMinimumWidth, suggestedMinimumHeight)
                }
            }
            else -> parsedWidthSize
        }
        setMeasuredDimension(minSize, minSize)
    }

    /**
     * 크기 변경 시
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateCellSize()
    }

    /**
     * 터치 이벤트
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Outside PLAYING the base handling applies. During play every event is consumed, so the
        // gesture keeps being delivered here.
        if (state != SortKey.PLAYING) return super.onTouchEvent(event)
        // Only a press counts, and no cell can change once as many are selected as there are
        // targets.
        if (selectedIndices.size < targetIndices.size && event.action == MotionEvent.ACTION_DOWN) {
            // Adding half a gap splits each gap between its two neighbours; with cell 92 and gap
            // 12, x = 100 gives (6 + 100) / 104 = 1, which is column 1.
            val x = ((gap / 2F + event.x) / (cellSize + gap)).toInt()
            val y = ((gap / 2F + event.y) / (cellSize + gap)).toInt()
            val index = y * size + x
            val cell = selectionMap[index]
            if (cell == null) {
                selectionMap[index] = CellState(System.currentTimeMillis(), true)
            } else {
                val currentTimeMillis = System.currentTimeMillis()
                val time =
                    min(2 * currentTimeMillis - 400 - cell.time, currentTimeMillis)
                selectionMap[index] = CellState(time, !cell.selected)
            }
            postInvalidateOnAnimation()
        }
        return true
    }

    private companion object {
        const val DEFAULT_SIZE = 3

        const val DEFAULT_GAP = 0
    }

    fun setOnStateChangedListener(listener: OnStateChangedListener) {
        stateListener = listener
    }

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.MemoryView, 0, 0)
        size = array.getInt(R.styleable.MemoryView_Memory_size, DEFAULT_SIZE)
        gap = array.getDimensionPixelSize(R.styleable.MemoryView_Memory_gap, DEFAULT_GAP)
        cornerRadius =
            array.getDimension(R.styleable.MemoryView_Memory_cornerRadius, DimensionUtils.dpToPx(context, 4F))
        // Turns on the reshuffle after READY in place of moving on to input; it is read once here
        // and cannot change later.
        timerEnabled = array.getBoolean(R.styleable.MemoryView_Memory_showTime, false)
        array.recycle()
    }
}
