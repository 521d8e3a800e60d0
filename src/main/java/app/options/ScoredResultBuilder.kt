package app.options

/** Builds a scored result: its confidence. */
class ScoredResultBuilder {
    @JvmField
    var confidence = 0f
}
