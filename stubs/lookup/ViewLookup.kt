// Stands in for androidx.viewbinding.ViewBindings.findChildViewById.
package lookup

import android.view.View
import android.view.ViewGroup

object ViewLookup {
    /**
     * Takes id before root, unlike ViewBindings' order.
     */
    @JvmStatic
    fun <T : View> findChildViewById(id: Int, rootView: View): T? {
        if (rootView !is ViewGroup) return null
        for (i in 0 until rootView.childCount) {
            rootView.getChildAt(i).findViewById<T>(id)?.let { return it }
        }
        return null
    }
}
