/*
 * Pairs a name with a data string, compared and copied by value.
 */
package io.pelsalor.superalarm.manager

data class RingtoneInfo(
    val name: String,
    val data: String,
)
