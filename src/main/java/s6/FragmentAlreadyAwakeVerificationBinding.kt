package s6

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton

/** Views of fragment_mission_typing_config: root, top edge fade, sentence list and save button. */
class FragmentAlreadyAwakeVerificationBinding(
    val root: ConstraintLayout,
    val edgeFadeOut: View,
    val list: RecyclerView,
    val save: MaterialButton,
    val layout: Int,
) {
    val recyclerView: RecyclerView get() = list
    val saveButton: MaterialButton get() = save
}
