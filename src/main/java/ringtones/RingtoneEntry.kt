package ringtones

/** A ringtone by name and data (its uri or asset path). */
typealias RingtoneEntry = io.pelsalor.superalarm.manager.RingtoneInfo
