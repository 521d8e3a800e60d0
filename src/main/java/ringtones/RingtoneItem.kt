package ringtones

/** A row of the ringtone list. */
data class RingtoneItem(val title: String, val uri: String)
