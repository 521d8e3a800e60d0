/*
 * Failed UiState carrying the text to show; WeatherViewModel sets it when getting a location or
 * fetching the weather fails.
 */
package app.briefing

data class Error(val message: String) : UiState()
