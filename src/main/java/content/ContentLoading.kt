package content

/** The content is loading. */
object ContentLoading
