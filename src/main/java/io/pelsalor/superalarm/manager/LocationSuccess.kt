package io.pelsalor.superalarm.manager

/** A found location, in degrees. */
data class LocationSuccess(val latitude: Double, val longitude: Double) : LocationResult
