package layouts

import android.view.View

/** Views of item_mission_typing_header: the quotes and affirmations options, own-sentence count, select all. */
class HeaderBinding(
    val root: View,
    val affirmations: View,
    val affirmationsCheck: View,
    val mySentences: View,
    val mySentencesCount: View,
    val quotes: View,
    val quotesCheck: View,
    val selectAll: View,
    val selectAllCheck: View,
) {
    val optionView: View get() = quotesCheck
    val secondView: View get() = affirmationsCheck
    val selectAllView: View get() = selectAllCheck
}
