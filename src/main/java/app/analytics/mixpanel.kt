package app.analytics

import analytics.Analytics

/** Logs a product-analytics event by name. */
fun mixpanel(event: String) = Analytics.logEvent(event)
