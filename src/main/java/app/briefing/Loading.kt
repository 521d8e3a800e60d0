package app.briefing

/** The weather is being fetched. */
data object Loading : UiState()
