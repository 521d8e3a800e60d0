package app.typing

import app.mission.barcode.MissionItemAdapter
import app.mission.barcode.SentenceListItem
import io.pelsalor.lib.mission.fragment.typing.MissionTypingConfigFragment

/** The typing config's list: the options header, the user's own sentences and the add button. */
class SentenceAdapter(val fragment: MissionTypingConfigFragment) : MissionItemAdapter(typingCallback, 1) {
    /** The row whose context menu is open, or -1. */
    var selectedPosition = -1

    fun resetSelection() {
        selectedPosition = -1
    }

    @Suppress("UNCHECKED_CAST")
    override fun getCurrentList(): List<SentenceListItem> = super.getCurrentList() as List<SentenceListItem>
}
