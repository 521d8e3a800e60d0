// Stand-in for a library-internal view helper: the content view of the window that holds a view.
package util

import android.view.View
import android.view.ViewGroup

object ViewUtils {
    fun findContainer(view: View): ViewGroup? = view.rootView.findViewById(android.R.id.content)
}
