/*
 * Acts as a no-argument factory for a typing collection screen, returning either the screen's
 * category or an adapter for it, depending on kind.
 */
package app.typing

import io.pelsalor.lib.mission.data.Sentence
import io.pelsalor.lib.mission.fragment.typing.MissionTypingCollectionFragment
import app.mission.barcode.TypingCollectionAdapter

class CategoryProvider(
    val fragment: MissionTypingCollectionFragment,
    val kind: Int,
) : () -> Any {
    override fun invoke(): Any =
        when (kind) {
            // The !! throws if the arguments hold no category under KEY_CATEGORY.
            0 -> com.bumptech.glide.d_2.V(
                fragment.requireArguments(),
                "KEY_CATEGORY",
                Sentence.Category::class.java,
            )!! as Sentence.Category
            else -> TypingCollectionAdapter(fragment.category)
        }
}
