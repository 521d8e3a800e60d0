// Stand-in for obfuscated RecyclerView member names used by app.alarm.ui lambdas.
package app.alarm.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView

internal fun RecyclerView.F(position: Int): RecyclerView.ViewHolder? = findViewHolderForAdapterPosition(position)
internal val RecyclerView.ViewHolder.a: View get() = itemView
