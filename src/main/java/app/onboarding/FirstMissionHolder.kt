package app.onboarding

/** The onboarding mission choice list. */
typealias FirstMissionHolder = setup.FirstMissionAdapter
