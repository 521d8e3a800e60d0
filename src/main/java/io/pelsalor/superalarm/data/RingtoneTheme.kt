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
}
