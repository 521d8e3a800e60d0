package app.location

/** Coordinates looked up for the device's public IP. */
data class IpLocation(val latitude: Double, val longitude: Double)
