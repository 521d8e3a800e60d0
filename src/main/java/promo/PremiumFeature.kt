package promo

/** Paid features, as the membership cache names them. */
typealias PremiumFeature = yj.CacheRequest
