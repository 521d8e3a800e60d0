package app.alarm.ui

/** The add-mission list; its fragment opens a mission's config screen. */
typealias FragmentHolder = ui.SelectMissionAddAdapter
