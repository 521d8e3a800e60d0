package io.pelsalor.superalarm.data

import java.time.LocalDate

/** A public holiday of the user's region. */
data class Holiday(val date: LocalDate, val name: String)
