/*
 * Holds an optional string each for lifetime, yearly and monthly, all defaulting to null.
 */
package io.pelsalor.lib.premium.data

data class PreferredProductSet(val lifetime: String? = null,
                               val yearly: String? = null,
                               val monthly: String? = null)
