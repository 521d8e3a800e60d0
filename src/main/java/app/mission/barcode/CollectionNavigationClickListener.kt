/*
 * Handles a click on a typing settings entry according to kind: 0 opens the sentence editor with
 * no sentence, 1 opens the typing collection screen for quotes, and any other value opens it for
 * affirmations. Every branch casts data to TypingSettingsAdapter, so a click throws
 * ClassCastException for any other MissionItemAdapter.
 */
package app.mission.barcode

import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import pool.navigateSafely
import app.typing.SentenceAdapter as TypingSettingsAdapter
import io.pelsalor.lib.mission.data.Sentence
import io.pelsalor.superalarm.R

class CollectionNavigationClickListener(
    val data: MissionItemAdapter,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                (data as TypingSettingsAdapter).fragment.openSentenceEditor(null)
            }
            1 -> {
                (data as TypingSettingsAdapter).fragment.findNavController().navigateSafely(
                    R.id.navigation_mission_typing_collection,
                    bundleOf("KEY_CATEGORY" to Sentence.Category.QUOTE)
                )
            }
            else -> {
                (data as TypingSettingsAdapter).fragment.findNavController().navigateSafely(
                    R.id.navigation_mission_typing_collection,
                    bundleOf("KEY_CATEGORY" to Sentence.Category.AFFIRMATION)
                )
            }
        }
    }
}
