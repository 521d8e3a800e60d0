package app.mission.ui

/** A mission screen whose content (a camera or sensor view) fills the whole mission area. */
interface MissionHost
