package ringtone

/** The ringtone screen with nothing loading or failed. */
object IdleRingtoneState
