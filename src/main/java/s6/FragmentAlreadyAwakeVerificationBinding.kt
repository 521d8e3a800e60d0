package s6

import android.view.View

/** Views of fragment_mission_typing_config: root, top edge fade, sentence list and save button. */
class FragmentAlreadyAwakeVerificationBinding(
    val root: View,
    val edgeFadeOut: View,
    val list: View,
    val save: View,
    val layout: Int,
)
