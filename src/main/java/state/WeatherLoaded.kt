package state

/** The weather screen's load status. */
typealias WeatherLoaded = app.briefing.Success
