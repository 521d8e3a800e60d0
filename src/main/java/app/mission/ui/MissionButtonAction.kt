/*
 * Callbacks for ShakeMissionFragment. Type 0 copies a Boolean value onto the toggle button's
 * selected state. Any other type resets progress to 0 and ignores the value.
 */
package app.mission.ui

class MissionButtonAction(private val fragment: ShakeMissionFragment, private val type: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (type) {
            0 -> fragment.binding!!.toggleButton.isSelected = value as Boolean
            else -> {
                fragment.updateProgress(0)
            }
        }
        return Unit
    }
}
