package lists

/** The empty list, for Java callers. */
object DefaultList : List<Nothing> by emptyList()
