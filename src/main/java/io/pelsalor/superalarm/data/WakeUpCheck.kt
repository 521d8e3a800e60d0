/*
 * Pairs an Alarm with a Long time for a wake-up check.
 */
package io.pelsalor.superalarm.data

data class WakeUpCheck(val alarm: Alarm, val time: Long)
