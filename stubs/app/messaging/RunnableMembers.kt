// Stand-in for obfuscated Material, RecyclerView and binding member names used by app.messaging runnables.
package app.messaging

import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.android.material.textfield.TextInputLayout
import pool.IncludedLayoutBinding

/** Refreshes the keylines: this Material version does that by laying the carousel out again. */
internal fun CarouselLayoutManager.s0() = requestLayout()
internal val TextInputLayout.d: EditText get() = editText!!
internal fun RecyclerView.Adapter<*>.d() = notifyDataSetChanged()
internal fun RecyclerView.N() = invalidateItemDecorations()
/** Sets the included layout's root to the given alpha fraction. */
internal fun IncludedLayoutBinding.applyFraction(fraction: Float) {
    root?.alpha = fraction
}
