package app.mission.ui

import androidx.fragment.app.Fragment
import io.pelsalor.lib.mission.data.ExtraStep
import viewmodel.MissionViewModel

/** A mission screen whose content (a camera or sensor view) fills the whole mission area. */
interface MissionHost {
    val viewModel: MissionViewModel

    fun missionHolder(): Lazy<MissionHolder> = lazy { MissionHolder(this as Fragment) }

    fun extraMission(): Lazy<ExtraStep> = lazy { ExtraStep.fromExtra(MissionHolder(this as Fragment).value.extra) }
}
