// Stand-in for Material Chip's internal listener fields (not reachable on the served Chip: none).
package app.alarm.ui

import android.widget.CompoundButton
import com.google.android.material.chip.Chip

internal val Chip.n0: Any? get() = null
internal val Chip.m0: CompoundButton.OnCheckedChangeListener? get() = null
