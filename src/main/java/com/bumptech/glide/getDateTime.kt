package com.bumptech.glide

import io.pelsalor.superalarm.data.Alarm
import java.time.LocalDateTime

/** When the alarm rings next after [now]. */
fun Alarm.getDateTime(now: LocalDateTime, skipHolidays: Boolean): LocalDateTime = c_2.m(this, now, skipHolidays)
