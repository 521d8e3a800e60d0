// Stands in for: Guava ImmutableList.of() as media3 uses it.
package collections

object FixedList {
    val EMPTY: List<Any> = emptyList()
}
