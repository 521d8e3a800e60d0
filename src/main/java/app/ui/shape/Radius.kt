package app.ui.shape

/** A corner radius in pixels, or a fraction of half the view's shorter side. */
data class Radius(val value: Float, val isPercent: Boolean)
