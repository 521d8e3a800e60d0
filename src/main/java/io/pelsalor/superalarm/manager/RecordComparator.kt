package io.pelsalor.superalarm.manager

/** Orders custom ringtones by name, ignoring case. */
class RecordComparator : Comparator<RingtoneInfo> {
    override fun compare(a: RingtoneInfo, b: RingtoneInfo): Int = a.name.compareTo(b.name, ignoreCase = true)
}
