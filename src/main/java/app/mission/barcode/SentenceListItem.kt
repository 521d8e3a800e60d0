package app.mission.barcode

import io.pelsalor.lib.mission.data.Sentence

/**
 * viewType picks the row layout. sentence is null for rows that never read it.
 */
data class SentenceListItem(val viewType: Int, val sentence: Sentence?) {

    override fun toString(): String = "Item(viewType=$viewType, sentence=$sentence)"
}
