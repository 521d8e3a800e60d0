package app.onboarding

import io.pelsalor.superalarm.onboarding.FirstMissionSettingFragment

/** The onboarding mission list's screen, as a mission row's click sees it. */
internal class FirstMissionHolder(val fragment: FirstMissionSettingFragment) {
    /** Checks the picked mission in the list. */
    fun onMissionSelected(missionTaskId: String) = fragment.adapter.n(missionTaskId)
}
