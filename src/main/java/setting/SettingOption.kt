package setting

/** One choice of an option screen: its id and the value it stands for. */
data class SettingOption(val id: String, val value: String)
