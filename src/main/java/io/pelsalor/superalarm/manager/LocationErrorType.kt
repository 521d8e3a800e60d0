package io.pelsalor.superalarm.manager

/** Why no location could be found. */
enum class LocationErrorType(val message: String) {
    PERMISSION_DENIED("Location permission denied"),
    LOCATION_UNAVAILABLE("Location unavailable"),
}
