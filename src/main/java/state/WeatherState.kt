package state

/** The weather screen's load status. */
typealias WeatherState = app.briefing.UiState
