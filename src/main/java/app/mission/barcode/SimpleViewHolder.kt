package app.mission.barcode

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A row with nothing to bind (headers). */
class SimpleViewHolder(view: View) : RecyclerView.ViewHolder(view)
