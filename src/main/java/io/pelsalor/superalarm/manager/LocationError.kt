package io.pelsalor.superalarm.manager

/** No location could be found; error tells why. */
data class LocationError(val error: LocationErrorType) : LocationResult
