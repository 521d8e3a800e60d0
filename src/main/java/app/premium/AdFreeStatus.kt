/*
 * Gives the premium manager a second name, AdFreeStatus, in this package.
 */
package app.premium

typealias AdFreeStatus = premium.PremiumManager
