package premium

/** A premium feature is one of the membership cache's requests. */
typealias PremiumFeature = yj.CacheRequest
