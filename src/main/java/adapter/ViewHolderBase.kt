package adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Base of the view holders of AdapterBase lists. */
abstract class ViewHolderBase(view: View) : RecyclerView.ViewHolder(view)
