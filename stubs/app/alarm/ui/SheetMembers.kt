// Stand-in for the obfuscated BottomSheetBehavior member the alarm sheets set (K = draggable).
package app.alarm.ui

import com.google.android.material.bottomsheet.BottomSheetBehavior

internal var BottomSheetBehavior<*>.K: Boolean
    get() = isDraggable
    set(value) { isDraggable = value }
