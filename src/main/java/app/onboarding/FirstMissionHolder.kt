package app.onboarding

/** The onboarding mission choice list. */
internal typealias FirstMissionHolder = setup.FirstMissionAdapter
