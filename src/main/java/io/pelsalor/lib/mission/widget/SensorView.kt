/*
 * Draws a filled area chart of recent samples by clipping the view's usual drawing to the region
 * under a line through them. Values from -1 to 1 map from the bottom to the top edge, so 0 lands
 * at half height. With no samples, draw returns at once and nothing, not even the background, is
 * drawn.
 */
package io.pelsalor.lib.mission.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import androidx.core.graphics.withSave

/**
 * 센서 값 표시 View
 */
class SensorView(context: Context, attrs: AttributeSet?) : View(context, attrs, 0) {
    /**
     * 값 리스트
     */
    val samples = ArrayDeque<Float>(88)

    /**
     * 최소 범위
     */
    private val minValue = -1f

    /**
     * 최대 범위
     */
    private val maxValue = 1f

    /**
     * 이동 위치
     */
    var scrollOffset: Float = 0f

    /**
     * 그리기
     */
    override fun draw(canvas: Canvas) {
        if (samples.isEmpty()) return
        // 88개 샘플 기준의 간격
        val widthPerSample = width / 87F
        val height = height.toFloat()

        val path = graphPath
        path.reset()

        // Spacing is width / 87, so 88 samples reach from the left edge to the right edge.
        for (index in 0 until samples.size) {
            val x = index * widthPerSample
            val value = samples[index]
            val normalizedY = height - ((value - minValue) / (maxValue - minValue)) * height
            if (index == 0) {
                path.moveTo(x, normalizedY)
            } else {
                path.lineTo(x, normalizedY)
            }
        }

        // Dropping to the bottom and back to x = 0 closes the shape under the line.
        path.lineTo((samples.size - 1) * widthPerSample, height)
        path.lineTo(0f, height)
        path.close()

        canvas.withSave {
            // Only the part of the normal drawing that lies inside the closed shape stays visible.
            clipPath(path)
            super.draw(canvas)
        }
    }

    /**
     * 경로 기록
     */
    private val graphPath = Path()
}
