package app.mission

/** The activity-shared mission view model, imported here under the mission package. */
typealias MissionViewModel = viewmodel.MissionViewModel
