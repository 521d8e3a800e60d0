/*
 * Data class carrying a single IP address string.
 */
package io.pelsalor.superalarm.network

data class IpResponse(val ip: String)
