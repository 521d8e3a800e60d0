package app.mission.ui

/** A settings panel shown above a running mission (e.g. its sound switch). */
interface AboveMissionSettingsFragment {
    fun show()
}
