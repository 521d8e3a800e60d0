/*
 * Gives the premium manager a second name, PremiumFeatures, in this package.
 */
package app.premium

typealias PremiumFeatures = premium.PremiumManager
