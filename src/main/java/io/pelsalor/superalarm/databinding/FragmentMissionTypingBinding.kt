/*
 * Inflates fragment_mission_typing and resolves the speaker name, the avatar, the prompt and the
 * input inside inflate, then hands them to the constructor. prompt and input share the
 * TypingInputView class but come from different ids. A missing id makes requireViewById throw.
 */
package io.pelsalor.superalarm.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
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
            // When attach is true with a parent, root is the parent, and the lookups run over its
            // whole tree.
            val root: View = inflater.inflate(R.layout.fragment_mission_typing, parent, attach)
            return FragmentMissionTypingBinding(
                root,
                ViewCompat.requireViewById<TextView>(root, R.id.speaker),
                ViewCompat.requireViewById<AppCompatImageView>(root, R.id.speaker_avatar),
                ViewCompat.requireViewById<TypingInputView>(root, R.id.prompt),
                ViewCompat.requireViewById<TypingInputView>(root, R.id.input),
            )
        }
    }
}
