/*
 * Wraps the inflated fragment_first_mission_config_sheet and exposes only its root, with no child
 * lookups. When attachToParent is true and a parent is given, LayoutInflater returns the parent,
 * so root is then the parent rather than the sheet.
 */
package io.pelsalor.superalarm.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import io.pelsalor.superalarm.R

/** fragment_first_mission_config_sheet: a sheet whose container hosts a mission's config screen. */
class FragmentFirstMissionConfigSheetBinding private constructor(private val rootView: View) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            FragmentFirstMissionConfigSheetBinding(
                inflater.inflate(R.layout.fragment_first_mission_config_sheet, parent, attachToParent)
            )
    }
}
