package rootview

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/** Root view set-up shared by screens. */
object RootViews {
    /** Keeps the root's content above the navigation bar by padding its bottom with the bar's inset. */
    @JvmStatic
    fun prepare(root: View) {
        val bottom = root.paddingBottom
        ViewCompat.setOnApplyWindowInsetsListener(root) { v, insets ->
            v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, bottom + insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom)
            insets
        }
    }
}
