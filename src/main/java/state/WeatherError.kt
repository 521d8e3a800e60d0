package state

/** The weather screen's load status. */
typealias WeatherError = app.briefing.Error
