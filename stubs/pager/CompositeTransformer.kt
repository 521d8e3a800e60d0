// Stands in for: androidx.viewpager2 CompositePageTransformer, with its list of transformers open.
package pager

import android.view.View
import androidx.viewpager2.widget.ViewPager2

class CompositeTransformer : ViewPager2.PageTransformer {
    val transformers = mutableListOf<ViewPager2.PageTransformer>()

    override fun transformPage(page: View, position: Float) {
        transformers.forEach { it.transformPage(page, position) }
    }
}
