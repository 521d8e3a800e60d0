package io.pelsalor.superalarm.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.recyclerview.widget.RecyclerView

import io.pelsalor.superalarm.R

/**
 * 비활성화되면 터치 이벤트를 가로채는 RecyclerView.
 */
class RecyclerViewEx(context: Context, attrs: AttributeSet?) :
  RecyclerView(context, attrs, R.attr.recyclerViewStyle) {

  /**
   * While disabled, returning true here also sends ACTION_CANCEL to a child that is already
   * tracking the gesture.
   */
  override fun onInterceptTouchEvent(e: MotionEvent?): Boolean {
    // 비활성 상태에서는 터치를 가로채 자식 뷰로 전달되지 않게 합니다.
    return super.onInterceptTouchEvent(e) || !isEnabled
  }
}
