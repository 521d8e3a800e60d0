// Stand-in for Material's internal chip listener that reports to its CheckableGroup.
package chipgroup

abstract class GroupCheckedCallback {
    abstract val group: Any
}
