// Stand-in for Play Billing's pending-purchases setting (one-time products) under its obfuscated name.
package y1

class g_2
