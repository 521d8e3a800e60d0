package lb

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Views of fragment_mission_typing_collection: the root and the sentence list. */
class FragmentMissionTypingCollectionBinding(val root: View, val list: RecyclerView, val layout: Int, val attached: Boolean)
