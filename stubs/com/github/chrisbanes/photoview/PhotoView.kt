// Stands in for PhotoView (zoomable image view): an image view that reports single taps outside
// the drawn photo to its OnOutsidePhotoTapListener.
package com.github.chrisbanes.photoview

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.RectF
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView

/**
 * Unlike PhotoView, nothing here zooms or pans: touches go only to a single-tap detector and then
 * to the plain image view.
 */
class PhotoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {
    private var outsideTapListener: OnOutsidePhotoTapListener? = null

    private val taps = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent) = true

        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            val d = drawable
            val shown = RectF()
            if (d != null) {
                shown.set(0f, 0f, d.intrinsicWidth.toFloat(), d.intrinsicHeight.toFloat())
                imageMatrix.mapRect(shown)
                shown.offset(paddingLeft.toFloat(), paddingTop.toFloat())
            }
            if (!shown.contains(e.x, e.y)) outsideTapListener?.onOutsidePhotoTap(this@PhotoView)
            return true
        }
    })

    fun setOnOutsidePhotoTapListener(listener: OnOutsidePhotoTapListener?) {
        outsideTapListener = listener
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean = taps.onTouchEvent(event) || super.onTouchEvent(event)
}
