package app.mission.ui

/** An activity that shows a mission header and can be closed when the mission is done. */
interface MissionActivity {
    fun updateHeader(mission: Any?)
    fun finish()
}
