package io.pelsalor.superalarm.data

/** The themes random ringtones are picked from; chips show them in this order. */
enum class RingtoneTheme {
    BRIGHT,
    CALM,
    ALARM,
    FUN,
    NOISY,
    ENERGETIC,
    OTHERS,
    ;

    companion object {
        /** A ringtone's name starts with its theme ("Calm Ringtone" is CALM); null for none. */
        fun fromRingtoneName(name: String?): RingtoneTheme? =
            entries.firstOrNull { name != null && name.startsWith(it.name, ignoreCase = true) }
    }
}
