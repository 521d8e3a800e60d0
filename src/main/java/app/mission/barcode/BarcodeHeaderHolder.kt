package app.mission.barcode

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** The barcode config's header row. */
class BarcodeHeaderHolder(view: View) : RecyclerView.ViewHolder(view)
