package app.detection

/** Holds the detectable objects of the object mission. */
typealias BootRestorer = boot.BootRestorer
