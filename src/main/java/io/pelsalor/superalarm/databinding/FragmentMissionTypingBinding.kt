package io.pelsalor.superalarm.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import io.pelsalor.lib.mission.widget.TypingInputView
import io.pelsalor.superalarm.R

/** Views of fragment_mission_typing: who said it, their avatar, the sentence prompt and the input. */
class FragmentMissionTypingBinding(
    val root: View,
    val speaker: TextView,
    val speakerAvatar: AppCompatImageView,
    val prompt: TypingInputView,
    val input: TypingInputView,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): FragmentMissionTypingBinding {
            val root: View = inflater.inflate(R.layout.fragment_mission_typing, parent, attach)
            return FragmentMissionTypingBinding(
                root,
                root.findViewById<TextView>(R.id.speaker),
                root.findViewById<AppCompatImageView>(R.id.speaker_avatar),
                root.findViewById<TypingInputView>(R.id.prompt),
                root.findViewById<TypingInputView>(R.id.input),
            )
        }
    }
}
