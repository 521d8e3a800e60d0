package state

/** The weather screen's load status. */
typealias WeatherLoading = app.briefing.Loading
