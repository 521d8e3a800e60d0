package app.alarm.ui

/** Answers whether the ringtone list is usable (the alarm's ringtone is on). */
fun interface SelectRingtoneProvider {
    fun invoke(): Any?
}
