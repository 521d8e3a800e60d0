package b1

import android.view.View

/** Views of item_pr_upgrade_review: the card, the review text, the reviewer and five stars. */
class MultiViewBinding(
    @JvmField val root: View,
    val firstView: View,
    val secondView: View,
    val star1: View,
    val star2: View,
    val star3: View,
    val star4: View,
    val star5: View,
    val layout: Int,
) {
    val stars: List<View> get() = listOf(star1, star2, star3, star4, star5)
}
