package io.pelsalor.superalarm.data

/** The themes random ringtones are picked from; chips show them in this order. */
enum class RingtoneTheme {
    BRIGHT,
    CALM,
    ALARM,
    FUN,
    NOISY,
    ENERGETIC,
    OTHERS;

    companion object {
        /** The theme whose name the ringtone name holds as a word (any case), else OTHERS. */
        fun fromRingtoneName(name: String?): RingtoneTheme? =
            entries.firstOrNull { name.orEmpty().split(' ', '(', ')').any { w -> w.equals(it.name, true) } } ?: OTHERS
    }
}
