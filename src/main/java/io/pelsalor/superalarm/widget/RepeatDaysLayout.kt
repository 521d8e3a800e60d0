/*
 * A constraint layout that takes every touch from its children and, while a gesture is in
 * progress, stops its ancestors from intercepting it.
 */
package io.pelsalor.superalarm.widget

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent

import androidx.constraintlayout.widget.ConstraintLayout

class RepeatDaysLayout(ctx: Context, attrs: AttributeSet?) : ConstraintLayout(ctx, attrs, 0) {
  private val gestureDetector: GestureDetector by lazy {
    GestureDetector(ctx, object : GestureDetector.SimpleOnGestureListener() {
      override fun onDown(e: MotionEvent): Boolean {
        // Returning true from onDown keeps the later events coming, and the disallow request holds
        // until onTouchEvent clears it on UP or CANCEL.
        parent?.requestDisallowInterceptTouchEvent(true)
        return true
      }
    })
  }
  val bounds = Rect()
  var dayOptions: Set<Int> = emptySet()
  var selectedDays = dayOptions

  // 자식 뷰 대신 이 레이아웃이 모든 터치를 처리한다.
  override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean = true
  override fun onTouchEvent(event: MotionEvent): Boolean {
    when (event.action) {
      MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> parent?.requestDisallowInterceptTouchEvent(false)
    }
    return gestureDetector.onTouchEvent(event)
  }
}
