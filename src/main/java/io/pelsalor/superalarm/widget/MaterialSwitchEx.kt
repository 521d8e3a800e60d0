/*
 * A Material switch whose checkable flag changes what its touch handling reports.
 */
package io.pelsalor.superalarm.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import com.google.android.material.materialswitch.MaterialSwitch

class MaterialSwitchEx(context: Context, attrs: AttributeSet?) : MaterialSwitch(context, attrs, 0) {
  var checkable = true

  override fun onTouchEvent(event: MotionEvent?): Boolean {
    // super.onTouchEvent always runs first; when checkable is false, only the returned result
    // becomes false.
    return super.onTouchEvent(event) && checkable
  }
}
